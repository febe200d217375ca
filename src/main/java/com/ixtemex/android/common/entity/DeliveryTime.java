/*
 * One delivery time slot; isEnable returns true only when status is exactly "1".
 */
package com.ixtemex.android.common.entity;

/**
 *配送时间(时间段)
 */

public class DeliveryTime {
	public String deliveryTimeId;
	public String timeName;
	public String status;
	
	public boolean isEnable(){
		return "1".equals(status);
	}
}
