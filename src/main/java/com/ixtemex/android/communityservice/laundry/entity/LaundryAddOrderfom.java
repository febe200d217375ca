/*
 * Result of placing a laundry order: its order code and time text.
 */
package com.ixtemex.android.communityservice.laundry.entity;

/*
 * 生成洗衣订单
 */
public class LaundryAddOrderfom {
  public String orderCode;
  public String timeTxt;
}
