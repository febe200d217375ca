/*
 * Serializable order record for order screens: order type and countdown display codes, payment and
 * status fields, consignee and delivery data, fee amounts and the ordered goods. Helper methods
 * turn raw int flags into booleans, second counts into milliseconds and the goods list into a
 * total count, and none of them change any field.
 */
package com.ixtemex.android.common.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Orderform implements Serializable {
    /**
     * 普通订单
     */
    public final static int Order_Type_Normal = 1;

    /**
     * 换货订单
     */
    public final static int Order_Type_Exchange = 2;


    /**
     * 退货订单
     */
    public final static int Order_Type_Return = 3;
    /**
     * 预售订单
     */
    public final static int Order_Type_Pre_Sell = 4;
    //0表示不展示，1表示展示当前状态并计时，2表示距离下次状态计时.
    public static final int CountTimeType_UnShow = 0;
    /**
     * Values for showCountTimeType, which getShowCountTimeType returns as is with no range check.
     */
    public static final int CountTimeType_Show_And_Start = 1;
    public static final int CountTimeType_Show_And_Not_Start = 2;
    private static final long serialVersionUID = 234083288237595530L;

    /**
     * 订单号码
     */
    public String orderCode;

    /**
     * 支付状态 0未支付 11线上支付 12货到付款 13余额支付
     */
    public int payStatus;

    /**
     * 状态
     */
    public int status;
    /**
     * 0表示不可以 1表示可以
     */
    public int isCanCancel;
    /**
     * 订单类型，1表示普通订单，2表示是换货单，3是退货单
     */
    public int orderType;
    //是否退货换货订单超时不能操作了 非0表示是，0表示否
    public int isReturnExangeGoodsTimeout;
    /**
     * Any non-zero value counts as timed out, not just 1.
     */
    public boolean isReturnExangeGoodsTimeout(){
        return isReturnExangeGoodsTimeout!=0;
    }

    /**
     * 订单状态自动取消限时，单位毫秒
     */
    public int orderTimeOut;

    /**
     *  配送时间类型，0:立即配送;1:预约配送
     */
    public int deliveryTimeType;
    public String deliveryTimeTxt;

    /**
     * 订单代码,如果是退货换货订单，这里的值是原始订单的订单号
     */
    public String pOrderCode;
    /**
     * 等级图片
     */
    public String levelUrl;

    /**
     * 订单里面商品折扣之后的总价格
     */
    public float goodsFee;

    /**
     * 抵用券金额
     */
    public float couponMoney;
    /**
     * 优惠劵描述
     */
    public String couponDesc;

    /**
     * 退款金额
     */
    public float refund;

    /**
     * 退货退款单已退部分用来显示
     */
    public float receivedMoney;

    /**
     * 取消补款订单已退金额
     */
    public float money;

    /**
     * 已支付
     */
    public float accountBalance;
    /**
     * 支付方式
     */
    public int paymentMethodType;
    /**
     * 支付方式描述
     */
    public String showPaymentMethodTxt;

    /**
     * 送货时间类型 1表示2小时之后配送，其它表示立即送达
     */
    public int rxType;


    /**
     * 收货人姓名
     */
    public String consigneeName;

    public String timeName;

    /**
     * 收货人联系电话
     */
    public String consigneeTel;

    /**
     * 收货人居住小区名称
     */
    public String consigneeCellName;

    /**
     * 收货人地址并且附带店铺名字
     */
    public String consigneeAddr;
    /**
     * 财务结算日期
     */
    public String deliveryDate;

    /**
     * 订单包含的商品数量哪怕是打包形式也是单个算：实例数目
     */
    public ArrayList<ShoppingcartGoods> goodsList;

    /**
     * 发票信息
     */
    public String invoiceTitle;

    /**
     * 运费
     */
    public float deliveryFee;

    public String arriveTimeTxt;//送达时间文本

    public String addTimeTxt;
    public String currentActionTxt;
    public String returnTypeTxt;

    public String statusTxt;

    /**
     * 订单提示
     */
    public String orderTips;

    /**
     * 支付倒计时,单位秒
     */
    public int payCountdown;
    /**
     * Seconds to milliseconds in int arithmetic, so 90 gives 90000; above 2,147,483 seconds the
     * product overflows.
     */
    public int getPayRemainTimeMillisecond(){
        return payCountdown*1000;
    }

    /**
     * 外部链接网址
     */
	public String popURL;

    /**
     * Only deliveryTimeType 1 gives the scheduled delivery text; 0 and every other value give the
     * immediate delivery text.
     */
    public String getDeliveryTypeTxt(){
        String txt="";
        if(deliveryTimeType==1){
            txt="预约配送";
        }else{
            txt="立即送达";
        }
        return txt;
    }

    /**
     * 获得订单包含的商品的总计数量哪怕是打包形式也是单个算：针对ShoppingcartGoods的属性goodsAmount
     *
     * @return
     */
    public int getGoodsCount() {
        // Sums goodsAmount over goodsList, so lines with 3 and 2 give 5; a null list gives 0, and
        // a null element would throw.
        int count = 0;
        if (goodsList != null) {
            for (ShoppingcartGoods cg : goodsList) {
                count += cg.goodsAmount;
            }
        }
        return count;
    }

	/**
	 * 是否能评价
	 * @return
	 */
	public boolean canEvaluate(){
		// Only exactly 1 in isCanComment allows a review.
		return isCanComment==1;
	}

	/**
	 * 是否能取消订单
	 * @return
	 */
	public boolean isCanCancel(){
		// Only exactly 1 allows cancelling; 0 and other values do not.
		return isCanCancel==1;
	}

    /**
     * 是否是预售订单
     */
    public  boolean isPresell(){
        // Only exactly 1 marks a presale order.
        return isPresell==1;
    }
	/**
	 * 是否能评价
	 */
	public int isCanComment;

    /**
     * 是否是限时预售订单
     */
    public int isPresell;

    public String goodsId;

    public String goodsName;

    /**
     * 商品价格
     */
    public String price;

    /**
     * 商品缩略图
     */
    public String thumbPath;

    public int showCountTimeType;

    public String deliveryManAvatar;
    public String deliveryManPhone;
    public String deliveryManNickName;
    public String deliveryManId;
    public String getStatusString(){
        return statusTxt;
    }
    public String getAddtimeString(){
        return addTimeTxt;
    }

	public boolean needToPay() {
		// Needs payment only when status is 1 and payStatus is online (11) or balance (13); unpaid
		// (0) and cash on delivery (12) give false.
		return status == 1 && (payStatus == 11 || payStatus == 13);
	}

    public int getShowCountTimeType(){
        return showCountTimeType;
    }

    /**
     * 立即送达/预约配送的送达倒计时,单位秒
     */
    public int deliveryCountdown;
    public int getDeliveryCountdownMillisecond(){
        // Same int conversion as the pay countdown, so 1800 seconds gives 1,800,000 milliseconds.
        return deliveryCountdown*1000;
    }

    public String getOrderTips(){
        return orderTips;
    }
}
