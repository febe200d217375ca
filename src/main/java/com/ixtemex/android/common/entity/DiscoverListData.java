/*
 * Serializable page of discover entries: the entry list plus a total number sent with it.
 */
package com.ixtemex.android.common.entity;

import java.io.Serializable;
import java.util.List;

public class DiscoverListData implements Serializable{
	
	private static final long serialVersionUID = -4229163690474195450L;

	public int total;
	
	public List<DiscoverEntity> list;
	
}
