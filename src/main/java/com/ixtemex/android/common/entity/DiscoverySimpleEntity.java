/*
 * Plain holder pairing a row count with an untyped comment payload.
 */
package com.ixtemex.android.common.entity;

/*
 * 发现评论详情
 * */
public class DiscoverySimpleEntity {

	public int rows;

	public Object comment;

}
