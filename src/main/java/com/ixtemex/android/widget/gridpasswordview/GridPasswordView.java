/*
 * Holds the typed characters in one StringBuilder and mirrors them into a fixed row of TextView
 * cells, one per character. Every edit goes through onChanged, which refreshes the cells and then
 * tells the password listener. Visibility and type changes only refresh the cells. dispatchDraw
 * draws the outer frame and separators over the cells. The number of cells is fixed when the view
 * is built.
 */
package com.ixtemex.android.widget.gridpasswordview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtemex.android.R;

/**
 * A row of boxes, one per password character, filled by appendPassword (from the digital
 * keyboard); a tap on it asks the keyboard listener to show the keyboard.
 */
public class GridPasswordView extends LinearLayout implements PasswordView {

	/**
	 * Shown in place of each character while the password is hidden.
	 */
	private static final String HIDDEN_CHAR = "\u25CF";

	private final StringBuilder password = new StringBuilder();
	private TextView[] cells;
	private int passwordLength;
	private final Paint linePaint = new Paint();
	private PasswordType passwordType = PasswordType.NUMBER;
	private boolean passwordVisible;
	private OnPasswordChangedListener onPasswordChangedListener;
	private OnKeyboardShowListener onKeyboardShowListener;

	public GridPasswordView(Context context) {
		this(context, null);
	}

	public GridPasswordView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridPasswordView);
		// The length defaults to 6 and sets both the number of cells and the most characters the
		// password may hold.
		passwordLength = a.getInt(R.styleable.GridPasswordView_gpvPasswordLength, 6);
		int textColor = a.getColor(R.styleable.GridPasswordView_gpvTextColor, Color.BLACK);
		float textSize = a.getDimension(R.styleable.GridPasswordView_gpvTextSize,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
		linePaint.setColor(a.getColor(R.styleable.GridPasswordView_gpvLineColor, Color.LTGRAY));
		a.recycle();

		// The stroke is one density-independent pixel, but never thinner than one physical pixel.
		linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
		linePaint.setStyle(Paint.Style.STROKE);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		cells = new TextView[passwordLength];
		for (int i = 0; i < passwordLength; i++) {
			TextView cell = new TextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setTextColor(textColor);
			cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			// Zero width with weight 1 gives every cell an equal share of the row.
			addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			cells[i] = cell;
		}
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onKeyboardShowListener != null) {
					// The tap only asks the listener to show the keyboard; the view itself opens
					// nothing.
					onKeyboardShowListener.onChanged(true);
				}
			}
		});
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Outer frame and the separators between the boxes.
		float half = linePaint.getStrokeWidth() / 2;
		// Insetting by half the stroke keeps the whole frame inside the view rather than half of
		// it clipped at the edges.
		canvas.drawRect(half, half, getWidth() - half, getHeight() - half, linePaint);
		for (int i = 1; i < passwordLength; i++) {
			// Separators sit at equal fractions of the width; for example, a 300 px view with 6
			// cells has lines at 50, 100, 150, 200 and 250.
			float x = (float) getWidth() * i / passwordLength;
			canvas.drawLine(x, 0, x, getHeight(), linePaint);
		}
	}

	public int getPasswordLength() {
		return passwordLength;
	}

	public void setOnKeyboardShowListener(OnKeyboardShowListener listener) {
		onKeyboardShowListener = listener;
	}

	@Override
	public void appendPassword(String string) {
		// A full password ignores further input without notifying anyone.
		if (string == null || password.length() >= passwordLength) {
			return;
		}
		// Only as many characters as fit are kept. For example, with 4 of 6 typed, appending "123"
		// adds "12", which fills the password and fires onMaxLength.
		password.append(string, 0, Math.min(string.length(), passwordLength - password.length()));
		onChanged();
	}

	@Override
	public void deletePasswordFromLast() {
		// Deleting from an empty password does nothing and notifies no one.
		if (password.length() > 0) {
			password.deleteCharAt(password.length() - 1);
			onChanged();
		}
	}

	@Override
	public void clearPassword() {
		// The listener is notified even when the password was already empty.
		password.setLength(0);
		onChanged();
	}

	@Override
	public void setPassword(String pwd) {
		password.setLength(0);
		if (pwd != null) {
			// A longer password is cut to the first passwordLength characters; null leaves it
			// empty.
			password.append(pwd, 0, Math.min(pwd.length(), passwordLength));
		}
		onChanged();
	}

	@Override
	public String getPassWord() {
		return password.toString();
	}

	@Override
	public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
		onPasswordChangedListener = listener;
	}

	@Override
	public void setPasswordType(PasswordType type) {
		passwordType = type;
		refreshCells();
	}

	@Override
	public void togglePasswordVisibility() {
		setPasswordVisibility(!passwordVisible);
	}

	@Override
	public void setPasswordVisibility(boolean visible) {
		passwordVisible = visible;
		refreshCells();
	}

	private void onChanged() {
		refreshCells();
		if (onPasswordChangedListener != null) {
			String psw = password.toString();
			onPasswordChangedListener.onChanged(psw);
			// onMaxLength follows every change that leaves the password full, including
			// setPassword with a full-length value, and always comes after onChanged.
			if (psw.length() == passwordLength) {
				onPasswordChangedListener.onMaxLength(psw);
			}
		}
	}

	private void refreshCells() {
		// Characters are shown when visibility is switched on or the type is TEXTVISIBLE;
		// otherwise every filled cell shows the hidden mark.
		boolean show = passwordVisible || passwordType == PasswordType.TEXTVISIBLE;
		for (int i = 0; i < passwordLength; i++) {
			if (i < password.length()) {
				cells[i].setText(show ? String.valueOf(password.charAt(i)) : HIDDEN_CHAR);
			} else {
				cells[i].setText("");
			}
		}
	}
}
