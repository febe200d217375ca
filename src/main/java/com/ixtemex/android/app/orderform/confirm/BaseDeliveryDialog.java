/*
 * A ConfirmDialog subclass that adds no behavior; its constructor only passes the context on to
 * ConfirmDialog.
 */
package com.ixtemex.android.app.orderform.confirm;

import android.content.Context;

import com.ixtemex.android.parent.dialog.ConfirmDialog;

public class BaseDeliveryDialog extends ConfirmDialog {

	public BaseDeliveryDialog(Context context) {
		super(context);
	}
}
