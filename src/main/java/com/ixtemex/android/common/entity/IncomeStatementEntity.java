/*
 * Serializable income log row with titles, time, amount as text, an action code with its name, and
 * related ids.
 */
package com.ixtemex.android.common.entity;

import com.evrozo.framework.core.parent.adapter.touch.SelectableItem;

import java.io.Serializable;

/**
 * 收益类型
 * <p><strong>File</strong>: IncomeStatementEntity.java</p>
 */
public class IncomeStatementEntity implements SelectableItem,Serializable {
	private static final long serialVersionUID = 1L;

    public String logTitle;

    public String title;

	public String time;

    /**
     * 收益
     */
	public String amount;

    public int action;

    public String actionName;

    public String aid;

    public String taskId;

    /**
     * Always false, so these rows never report themselves as selectable.
     */
    @Override
    public boolean canSelect() {
        return false;
    }
}
