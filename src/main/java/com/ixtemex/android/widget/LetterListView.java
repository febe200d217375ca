/*
 * Draws 26 letters in equal cells stacked down the view and maps a touch's y position to one of
 * those cells. The touch handler records the chosen index and redraws, and onDraw paints a circle
 * behind the chosen cell. The listener hears only when the index changes, and lifting or
 * cancelling clears the highlight.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical A-Z index bar; touching or sliding over it reports the letter under the finger
 * and highlights it until the finger lifts.
 */
public class LetterListView extends View {

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String letter);
	}

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private OnTouchingLetterChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Index into LETTERS of the highlighted cell; -1 means none is highlighted.
	 */
	private int choose = -1;
	private int defaultTextColor = Color.BLACK;
	private int selectedTextColor = Color.WHITE;
	private int selectedTextBgColor = Color.GRAY;

	public LetterListView(Context context) {
		super(context);
		init();
	}

	public LetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		paint.setTextAlign(Paint.Align.CENTER);
		// The default size is 12 scaled pixels, converted with scaledDensity so it follows the
		// user's font-size setting.
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	/** Text size in pixels. */
	public void setTextSize(int size) {
		paint.setTextSize(size);
		invalidate();
	}

	public void setDefaultTextColor(int color) {
		defaultTextColor = color;
		invalidate();
	}

	public void setSelectedTextColor(int color) {
		selectedTextColor = color;
		invalidate();
	}

	public void setSelectedTextBgColor(int color) {
		selectedTextBgColor = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int top = getPaddingTop();
		// Padding is taken out before dividing, so the 26 cells fill exactly the content area.
		float cellHeight = (getHeight() - top - getPaddingBottom()) / (float) LETTERS.length;
		float x = getWidth() / 2f;
		Paint.FontMetrics fm = paint.getFontMetrics();
		for (int i = 0; i < LETTERS.length; i++) {
			float cy = top + cellHeight * i + cellHeight / 2;
			if (i == choose) {
				paint.setColor(selectedTextBgColor);
				// The circle's diameter is the smaller of the cell height and the view width, so
				// it stays inside a narrow bar.
				canvas.drawCircle(x, cy, Math.min(cellHeight, getWidth()) / 2f, paint);
				paint.setColor(selectedTextColor);
			} else {
				paint.setColor(defaultTextColor);
			}
			// Shifting the baseline by half of ascent plus descent centres the glyph vertically on
			// cy.
			canvas.drawText(LETTERS[i], x, cy - (fm.ascent + fm.descent) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		// Lifting or cancelling only clears the highlight. The last letter reported stays with the
		// listener.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			choose = -1;
			invalidate();
			return true;
		}
		float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
		// The same cell height as onDraw keeps the hit areas matched to the drawn letters. For
		// example, with a 520 px height and no padding each cell is 20 px, so y = 45 gives index
		// 2, "C".
		int index = (int) ((event.getY() - getPaddingTop()) / cellHeight);
		// A finger dragged above or below the bar clamps to A or Z instead of going out of range.
		index = Math.max(0, Math.min(LETTERS.length - 1, index));
		// Sliding within one cell reports nothing; the listener fires once per change of letter.
		if (index != choose) {
			choose = index;
			invalidate();
			if (listener != null) {
				listener.onTouchingLetterChanged(LETTERS[index]);
			}
		}
		// Consuming ACTION_DOWN as well is what keeps the following move events coming to this
		// view.
		return true;
	}
}
