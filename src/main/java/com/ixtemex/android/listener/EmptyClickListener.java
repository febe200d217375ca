/*
 * Click listener that consumes clicks and does nothing, so it can block clicks from going through.
 */
package com.ixtemex.android.listener;

import android.view.View;

public class EmptyClickListener implements View.OnClickListener
{

	@Override
	public void onClick(View v)
	{
		// do nothing, just intercept click event
	}
}
