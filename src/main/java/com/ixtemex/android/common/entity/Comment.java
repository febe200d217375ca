/*
 * Holds string fields of one goods question-and-answer entry with times, nicknames and images;
 * canSelect always returns true.
 */
package com.ixtemex.android.common.entity;

import com.evrozo.framework.core.parent.adapter.touch.SelectableItem;

import java.io.Serializable;

public class Comment implements SelectableItem,Serializable {

	private static final long serialVersionUID = 1L;
	
	public String goodsId;
	public String addTime;
	public String question;
	public String answer;
	public String answerTime;
	public String qNickName;
	public String aNickName;
	public String defaultImgs;
	public String goodsName;

	@Override
	public boolean canSelect() {
		return true;
	}

}
