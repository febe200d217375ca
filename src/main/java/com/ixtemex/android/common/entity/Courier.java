/*
 * Plain holder of one courier's id, avatar, nickname, average praise and level URL.
 */
package com.ixtemex.android.common.entity;

/**配送员信息*/
public class Courier {

	public String deliveryManId;
	public String deliveryManAvatar;
	public String deliveryManNickName;
	public int averagePraise;
	public String levelUrl;

}
