/*
 * One category group of the laundry price list: id, name, description, image and color.
 */
package com.ixtemex.android.communityservice.laundry.entity;

/*
 * 洗衣，价格表，分类组
 */
public class LaundryPriceListGroup {
  public String  catId;
  public String  catName;
  public String  catDesc;
  public String  catImg;
  
  public String color;
}
