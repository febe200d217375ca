/*
 * Data holder for one nearby place; CommunityNearbyResonse carries a list of these.
 */
package com.ixtemex.android.common.entity.area;

public class Nearby {
	public int distance; //兴趣点距离服务站(或地址)距离,单位米
	public String name; //名称
}
