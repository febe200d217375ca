/*
 * Adapter base with an edit mode: entering it installs a SelectionHelper bound to this adapter as
 * the item helper, and leaving it restores the default helper.
 */
package com.ixtemex.android.shoppingcart;

import android.content.Context;

import com.evrozo.framework.core.parent.adapter.selection.SelectionHelper;
import com.evrozo.framework.core.parent.adapter.touch.SelectableItem;
import com.ixtemex.android.parent.ImageLoaderAdapter;

public abstract class ShoppingcartBaseAdapter<T extends SelectableItem> extends ImageLoaderAdapter<T> {

	private boolean editMode = false;

	/**
	 * Created once per adapter and reused on every switch into edit mode.
	 */
	SelectionHelper adapter = new SelectionHelper(this);

	public ShoppingcartBaseAdapter(Context ctx) {
		super(ctx);
	}

	public boolean isEditMode() {
		return editMode;
	}

	/**
	 * 设置为编辑状态
	 */
	public void setEditMode(boolean iseditmode) {
		editMode = iseditmode;

		if (iseditmode) {
			setItemHelper(adapter);
		} else {
			setItemHelper(getDefaultItemHelper());
		}
	}
}
