/*
 * Integer status codes for laundry orders, numbered 1 to 8 with 99 for a cancelled order.
 * LaundryOrderfrom.status holds one of them, and the list adapter compares against them.
 */
package com.ixtemex.android.communityservice.laundry.entity;

/**
 * 
 * 订单状态
 *
 */
public class LaundryOrderformStatus {

  /**
   * 预约中/预约处理中
   */
  public final static int Dealing = 1; 
  
  /**
   * 已接单,待取衣
   */
  public final static int Pickuping = 2;
  /**
   * 等待支付
   */
  public final static int Waiting_Pay = 3;
  /**
   * 已收货，已支付，洗涤中
   */
  public final static int Pickuped = 4;
  /**
   * 洗涤完毕，待发货
   */
  public final static int Washing = 5;
  /**
   * 待收货
   */
  public final static int Waiting_Get_Back = 6;
  /**
   * 派送中,
   */
  public final static int Getting_Back = 7;
  /**
   * 已送达
   */
  public final static int Finished = 8; 
  
  /**
   * Cancelled order, kept apart from the 1 to 8 codes.
   */
  public final static int Canceled = 99; 
}
