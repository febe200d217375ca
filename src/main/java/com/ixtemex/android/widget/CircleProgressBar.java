/*
 * Draws a background ring and a progress arc using colors and sizes read once from styled
 * attributes in the constructor. The progress and max setters are synchronized and call
 * postInvalidate, which may be called off the UI thread. The getters expose the paint and the
 * styling values to callers.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixtemex.android.R;

/**
 * A ring with a progress arc drawn clockwise from the top; the ring sits contentPadding inside
 * the view's square.
 */
public class CircleProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int cricleColor;
	private int cricleProgressColor;
	private float cricleWidth;
	private float contentPadding;
	private int max = 100;
	private int progress;

	public CircleProgressBar(Context context) {
		this(context, null);
	}

	public CircleProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
		cricleColor = a.getColor(R.styleable.CircleProgressBar_cricleColor, Color.LTGRAY);
		cricleProgressColor = a.getColor(R.styleable.CircleProgressBar_cricleProgressColor, Color.RED);
		// Defaults to a 5-pixel stroke when unset; getDimension returns pixels already converted
		// from dp or sp.
		cricleWidth = a.getDimension(R.styleable.CircleProgressBar_cricleWidth, 5.0f);
		contentPadding = a.getDimension(R.styleable.CircleProgressBar_cricleContentPadding, 0);
		// The TypedArray must be recycled once its values are read.
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Centre and radius use the width alone. In a taller view the ring is centred at (width/2,
		// width/2), at the top of the view.
		int center = getWidth() / 2;
		// The stroke is centred on the path, so half the stroke width is subtracted to keep it
		// inside. A width of 100 with stroke 10 and padding 5 gives a radius of 50 - 5 - 5 = 40.
		float radius = center - cricleWidth / 2 - contentPadding;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(cricleWidth);
		paint.setColor(cricleColor);
		canvas.drawCircle(center, center, radius, paint);

		oval.set(center - radius, center - radius, center + radius, center + radius);
		paint.setColor(cricleProgressColor);
		if (max > 0) {
			// -90 degrees starts the arc at the top, and progress 25 of max 100 sweeps 90 degrees
			// clockwise. The max check avoids dividing by zero.
			canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
		}
	}

	public Paint getPaint() {
		return paint;
	}

	public float getCricleWidth() {
		return cricleWidth;
	}

	public float getCotentPadding() {
		return contentPadding;
	}

	public int getCricleColor() {
		return cricleColor;
	}

	public int getCricleProgressColor() {
		return cricleProgressColor;
	}

	public synchronized void setMax(int max) {
		this.max = max;
		postInvalidate();
	}

	public synchronized int getProgress() {
		return progress;
	}

	public synchronized void setProgress(int progress) {
		// Clamps into 0..max, so 150 with max 100 becomes 100 and -3 becomes 0. setMax does not
		// touch the stored progress.
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}
}
