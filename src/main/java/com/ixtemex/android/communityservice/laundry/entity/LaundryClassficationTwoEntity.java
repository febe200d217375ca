/*
 * A serializable second-level laundry category with its name, description, image, color and the
 * goods it contains.
 */
package com.ixtemex.android.communityservice.laundry.entity;

import java.io.Serializable;
import java.util.ArrayList;

/*
 * 洗衣，分类二
 */
public class LaundryClassficationTwoEntity implements Serializable {
  private static final long serialVersionUID = 9053414579211249749L;
  
  public String  catId;
  public String  catName;
  public String  catDesc;
  public String  catImg;
  
  /**
   * LaundryGoods is itself Serializable, so this list serializes along with the category.
   */
  public ArrayList<LaundryGoods> goods;

  
  public String color;
}
