/*
 * Category id constants; "0" selects all laundry categories.
 */
package com.ixtemex.android.communityservice.laundry.entity;

public class LaundryClassificationId {

  //洗涤全部
  public final static String Laundry_All = "0";  
  

}
