/*
 * Pairs a delivery date value with its display text, set together through the constructor.
 */
package com.ixtemex.android.common.entity;

/**
 *为您派送时间(日期)
 */

public class DeliveryDate {
	public String deliveryDate;
	public String deliveryDateTxt;

	public DeliveryDate(String deliveryDate, String deliveryDateTxt) {
		this.deliveryDate = deliveryDate;
		this.deliveryDateTxt = deliveryDateTxt;
	}

}
