/*
 * Serializable record of one evaluation entry with score, text and time fields.
 */
package com.ixtemex.android.common.entity;

import com.evrozo.framework.core.parent.adapter.touch.SelectableItem;

import java.io.Serializable;

/**保洁工评价信息*/
public class CourierEvaluationEntity implements SelectableItem, Serializable {

	private static final long serialVersionUID = 6814070662223754627L;
	public String loginName;
	public int praise;
	public String commentTxt;
	public String addTimeTxt;
	public int addTime;

	/**
	 * Returns false, unlike the other SelectableItem entities in this package.
	 */
	@Override
	public boolean canSelect() {
		return false;
	}
	
}
