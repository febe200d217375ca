/*
 * Holds one laundry order: times, order code, status codes, goods, coupon, invoice, consignee and
 * money fields. Most fields are public and read directly. The booking and delivery date and time
 * texts are private and are read only through the two full-text getters, which join them. Int flag
 * fields are turned into booleans by the matching is... methods, and needToPay combines status
 * with payStatus.
 */
package com.ixtemex.android.communityservice.laundry.entity;

import com.ixtemex.android.common.entity.Coupon;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * 干洗订单详情
 *
 */
public class LaundryOrderfrom implements Serializable {
  
  private static final long serialVersionUID = 9053414579211249749L;

  public String addTime;  
  public String addTimeTxt;     //下单时间
  private String bookingDate;
  private String bookingTimeTxt;
  private String bookingDateTxt;   //预约时间
  private String deliveryDate;
  private String deliveryTimeTxt;
  private String deliveryDateTxt;  //配送时间
  
  
  public int deliveryTimeType;
  
  
  public String orderCode;      //订单号
  
  public int  payCountdown;    //支付按钮上显示的倒计时时间
  public int  paymentMethodType;    //本单选择的支付方式
  
  /*
   * 商品组
   */
  public ArrayList<Cloth> goodsList;
  
  /**
   * Compared against the LaundryOrderformStatus codes, e.g. by the list adapter to show goods and
   * price.
   */
  public int status;          // 订单状态
  
  
  public String statusTxt;    // 订单状态名称
  /**
   * In this class, read only by needToPay, which accepts 11 or 13.
   */
  public int    payStatus;
  public String price;
 
  public String thumbPath;    //订单图片                                       
  public String orderTips;
  
  /**
   * 优惠券
   */
  public int totalValidCoupon;//可用优惠券张数
  public String couponDesc;
  public Coupon coupon;
  
  
  /*
   * 发票
   */
  public String invoiceTitle; //发票抬头
  
  public String consigneeAddr;
  public String consigneeCellName;
  public String consigneeTel;     //收件人电话
  public String consigneeName;
  
  public int goodsNum;        //商品件数
  public String goodsName;    //商品名称
  public String goodsId;      //商品id
  
 
  public float money;        //服务费，需支付的钱
  public int  isPresell;     //是否是预售商品
  public int  isCanComment;  //是否可评价

  public String timeName;
  public float deliveryFee;    //配送费
 
  public String  showPaymentMethodTxt;
  
  public int isReturnExangeGoodsTimeout;        // 是否已超过可退换货时间
  public int isCanCancel;                       // 是否可取消订单
  public float couponMoney;     //优惠券面值
  public float accountBalance;    //账户余额金额
  
  public float receivedMoney;   //实收金额
  
  
  
  /**
   * Any nonzero value counts as timed out, so 1, 2 and -1 all give true.
   */
  public boolean isReturnExangeGoodsTimeout() {
    return isReturnExangeGoodsTimeout != 0;
  }
  
  /**
   * Only exactly 1 means the order can be cancelled; 2 or -1 give false, unlike the nonzero test
   * above.
   */
  public boolean isCanCancel() {
    return isCanCancel == 1;
  }

  public String getStatusString() {
    return statusTxt;
  }

  /**
   * True only when status is 1 (Dealing) and payStatus is 11 or 13; e.g. status 3 with payStatus
   * 11 gives false.
   */
  public boolean needToPay() {
      return status == 1 && (payStatus == 11 || payStatus == 13);
  }
  
  /**
   * Turns goodsNum into text, e.g. 3 becomes "3".
   */
  public String getTotalNumber() {
    return String.valueOf(goodsNum);
  }

  public String getAddTimeTxt() {
    return addTimeTxt;
  }
  public void setAddTimeTxt(String addTimeTxt) {
    this.addTimeTxt = addTimeTxt;
  }


  /**
   * Joins date and time text with a space; a null part prints as the word null, e.g. "null 10:00".
   */
  public String getBookingTimeFullTxt() {
    return  bookingDateTxt + " " + bookingTimeTxt;
  }
  /**
   * Built the same way as the booking text, from the delivery date and time.
   */
  public String getDeliveryTimeFullTxt() {
    return  deliveryDateTxt + " " + deliveryTimeTxt;
  }
}
