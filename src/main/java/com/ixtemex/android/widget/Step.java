/*
 * A plain holder that pairs a step's label text with the view shown while that step is current.
 */
package com.ixtemex.android.widget;

import android.view.View;

/*******************************************************************************
 * <PRE>
 * 类名称 : Step
 * 类描述 :用于中转确定某个步骤的位置标签及下面的内容显示部分
 * </PRE>
 ******************************************************************************/
public class Step {
	public String stepname;
	public View stepLayout;
}
