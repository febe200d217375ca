package com.ixtemex.android.common.entity;

/*
 * 积分明细实体 
 * */
public class IntegralDetail {

	
	/**
	 * 交易时间
	 * */
	public String dateText;
	
	/**
	 * Timestamps and points are kept as strings exactly as received.
	 */
	public String addTime;//更新时间戳
	
	/**
	 * 积分值
	 * */
	public String getPoints;
	
	/**	积分描述*/
	public String eventDescription;
}
