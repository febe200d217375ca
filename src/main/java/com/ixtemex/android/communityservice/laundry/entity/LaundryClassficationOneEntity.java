/*
 * A serializable first-level laundry category: its id, owning service id, name, icon address, a
 * price note and a color string.
 */
package com.ixtemex.android.communityservice.laundry.entity;

import java.io.Serializable;

/*
 * 洗衣，分类一
 */
public class LaundryClassficationOneEntity implements Serializable {
  private static final long serialVersionUID = 9053414579211249749L;
  
  public String  catId;
  public String  serviceId;  //服务id
  public String  catName;    //分类名字
  public String catImg1;  //icon图片地址
  
  
  
  public String priceMark;
  public String color;
}
