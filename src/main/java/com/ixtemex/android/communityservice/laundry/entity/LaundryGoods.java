/*
 * A serializable laundry product with description, picture address and three float prices: market
 * price, selling price and discount rate.
 */
package com.ixtemex.android.communityservice.laundry.entity;

import java.io.Serializable;

/*
 * 洗衣，商品
 */
public class LaundryGoods implements Serializable {
  private static final long serialVersionUID = -707718028418850294L;

  public String goodsId;
  public String goodsName;     //商品名字
  public String goodsDesc;     //商品描述
  public String picUrl;        //图片地址
  public float marketPrice;    //市场价格
  public float sellPrice;      //销售价格   
  public float discountAt;     //折扣率
}
