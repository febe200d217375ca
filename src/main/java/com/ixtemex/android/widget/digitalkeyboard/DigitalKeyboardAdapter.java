/*
 * Feeds a grid one TextView per key code. Digit codes show as their number on white. Key_Code_Back
 * shows a string resource, and Key_Code_Empty shows nothing and cannot be selected or clicked.
 */
package com.ixtemex.android.widget.digitalkeyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtemex.android.R;

/**
 * Grid cells of the digital keyboard, one per key code: digits, the blank spacer and back.
 */
public class DigitalKeyboardAdapter extends BaseAdapter {

	private final Context context;
	private final Integer[] keyCodes;

	public DigitalKeyboardAdapter(Context context, Integer[] keyCodes) {
		this.context = context;
		this.keyCodes = keyCodes;
	}

	@Override
	public int getCount() {
		return keyCodes.length;
	}

	@Override
	public Object getItem(int position) {
		return keyCodes[position];
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it says nothing about the key; callers must use getItem
		// to get the code.
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {
		// Returning false makes the grid ask isEnabled for every cell.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		// The spacer cell is disabled, so taps on it are not reported as item clicks.
		return keyCodes[position] != DigitalKeyCode.Key_Code_Empty;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as it is; everything that differs between keys is set again
		// below.
		TextView key = (TextView) convertView;
		if (key == null) {
			key = new TextView(context);
			key.setGravity(Gravity.CENTER);
			key.setTextColor(Color.BLACK);
			key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			// Every cell is 54 dp tall and as wide as its grid column.
			key.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, context.getResources().getDisplayMetrics())));
		}
		int code = keyCodes[position];
		if (code == DigitalKeyCode.Key_Code_Back) {
			key.setText(R.string.digitalkeyboard_back);
			// The back label is smaller than the digits; the digit branch sets 24 sp again because
			// a recycled back cell keeps 18.
			key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		} else if (code == DigitalKeyCode.Key_Code_Empty) {
			key.setText("");
		} else {
			key.setText(String.valueOf(code));
			key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		}
		// Digits on white, the spacer and back key on grey as on a phone keypad.
		key.setBackgroundColor(code >= 0 ? Color.WHITE : 0xFFD2D5DB);
		return key;
	}
}
