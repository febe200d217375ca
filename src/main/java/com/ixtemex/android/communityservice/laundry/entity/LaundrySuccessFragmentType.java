/*
 * Type codes that tell the booking (1) and commit (2) success screens apart.
 */
package com.ixtemex.android.communityservice.laundry.entity;

public class LaundrySuccessFragmentType {

  public final static int Type_Booking = 1; 
  public final static int Type_Commit = 2; 
}
