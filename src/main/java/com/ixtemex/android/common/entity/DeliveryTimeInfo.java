/*
 * Serializable grouping of one delivery day, as day code and date text, with the DeliveryTime
 * slots offered on it.
 */
package com.ixtemex.android.common.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**送货时间信息*/
public class DeliveryTimeInfo implements Serializable{

	private static final long serialVersionUID = -2307173068479733312L;
	public String deliveryDate; //今天的话 = 1  明天 = 2   后天 = 3 以此类推。。。
	public String deliveryDateTxt; //20140624
	public ArrayList<DeliveryTime> timeList;

}
