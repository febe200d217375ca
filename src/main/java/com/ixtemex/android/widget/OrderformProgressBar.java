/*
 * Draws an order progress indicator in two stages on top of CircleProgressBar: first a horizontal
 * bar from a start dot at the left to an end dot at the center, then the inherited circular
 * progress. setMax(int,int) splits the total range, so the first preparedProgressMax units fill
 * the bar and the remaining circleProgressMax units go to the parent. setProgress keeps the
 * combined value in totalProgress and routes it either to the bar or to super.setProgress. onDraw
 * paints an inner circle, lets the parent draw, then paints the dots and the bar with its filled
 * portion.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.ixtemex.android.R;

public class OrderformProgressBar extends CircleProgressBar{
	
	private int CircleProgressBar_Max = 100;
	private int totalProgressMax;
	private float preparedProgressMax;
	String tag = "OrderformProgressBar";
	
	private int innerCircleColor;
	private float innerCircleWidth;
	private float circlePadding;
	private float startPointRadius;
	private float endPointRadius;
	private float preparedProgressBarOffset;
	private int preparedProgressColor;
	
	private int totalProgress;
	private float preparedProgress;
	

	public OrderformProgressBar(Context context) {
		this(context,null);
	}
	
	public OrderformProgressBar(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}
	
	public OrderformProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Each attribute falls back to red or to a fixed pixel size when the layout does not set
		// it.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,R.styleable.OrderformProgressBar);
		innerCircleColor = mTypedArray.getColor(R.styleable.OrderformProgressBar_innerCircleColor, Color.RED); 
		innerCircleWidth = mTypedArray.getDimension(R.styleable.OrderformProgressBar_innerCircleWidth, 5.0f);
		circlePadding = mTypedArray.getDimension(R.styleable.OrderformProgressBar_circlePadding, 20.0f);
		startPointRadius = mTypedArray.getDimension(R.styleable.OrderformProgressBar_startPointRadius, 10.0f);
		endPointRadius =  mTypedArray.getDimension(R.styleable.OrderformProgressBar_endPointRadius, 10.0f);
		// Extends the bar line this far into both the start dot and the end dot.
		preparedProgressBarOffset = mTypedArray.getDimension(R.styleable.OrderformProgressBar_preparedProgressBarOffset, 0);
		preparedProgressColor = mTypedArray.getColor(R.styleable.OrderformProgressBar_preparedProgressColor, Color.RED);
        mTypedArray.recycle();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = getPaint();
		int center = getWidth() / 2;
		
		// ***********draw innerCircle************
		int radius = (int) ((center - (innerCircleWidth/2) - circlePadding) - (getCricleWidth()/2) -  getCotentPadding()); 
		paint.setColor(innerCircleColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(innerCircleWidth);
		paint.setAntiAlias(true);
		canvas.drawCircle(center, center, radius, paint);
		
		// ***********draw CirclePercent************
		super.onDraw(canvas);
		
		// ***********draw startPoint************
		float startPointWidth = startPointRadius * 2;
		float startPointCenterX =  startPointRadius;
		// The start dot sits at height getCricleWidth()/2 plus getCotentPadding(); the bar and the
		// end dot share this y.
		float startPointCenterY =  getCricleWidth()/2 +  getCotentPadding();
		paint.setColor(preparedProgressColor);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		canvas.drawCircle(startPointCenterX, startPointCenterY, startPointRadius, paint);
		
		Bitmap bitmap_startpoint = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_orderform_delivery_progress_start_point)).getBitmap();
		// The start icon is scaled into the square that spans x 0 to twice startPointRadius,
		// centered vertically on the start dot.
		canvas.drawBitmap(bitmap_startpoint, null, new Rect(0, (int)(startPointCenterY - startPointRadius), (int) (startPointRadius + startPointCenterX), (int) (startPointRadius + startPointCenterY)), null);  
		
		// ***********draw preparedProgress************
		float preparedLineStartX = startPointWidth - preparedProgressBarOffset;
		float preparedLineStartY = startPointCenterY;
		float preparedLineStopX = center - endPointRadius + preparedProgressBarOffset;
		float preparedLineStopY = startPointCenterY;
		float preparedLineLength = preparedLineStopX - preparedLineStartX;
		
		paint.setColor(getCricleColor());
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(getCricleWidth());
		canvas.drawLine(preparedLineStartX, preparedLineStartY, preparedLineStopX, preparedLineStopY, paint);
		
		// ***********draw endPoint************
		float endPointWidth = endPointRadius * 2;
		float endPointCenterX =  center;
		float endPointCenterY =  startPointCenterY;
		paint.setColor(getCricleColor());
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		canvas.drawCircle(endPointCenterX, endPointCenterY, endPointRadius, paint);
		
		
		
		paint.setColor(getCricleProgressColor());
		
		float preparedBarLength =  endPointWidth + preparedLineLength;
		// Maps preparedProgress onto the line plus the end dot's diameter. preparedProgressMax
		// must first be set through setMax(int,int), because with 0 the float division gives NaN
		// or infinity instead of throwing.
		float preparedProgressLength =  ( preparedProgress * preparedBarLength ) / preparedProgressMax;
		// Example: a line length of 100 and an endPointRadius of 10 give a bar length of 120.
		// preparedProgress 55 of 60 gives 110, so the line is filled and the end dot is clipped to
		// its left 10 pixels, half its width.
		if (preparedProgressLength >= preparedLineLength){
			canvas.drawLine(preparedLineStartX, preparedLineStartY, preparedLineStopX, preparedLineStopY, paint);
			float left = endPointCenterX - endPointRadius;
			float top = 0;
			float right =   left + preparedProgressLength - preparedLineLength;
			float bottom = getHeight();
			// The clip is left on the canvas because nothing is drawn after it.
			canvas.clipRect(left, top, right, bottom);
			canvas.drawCircle(endPointCenterX, endPointCenterY, endPointRadius, paint);
		}else{
			canvas.drawLine(preparedLineStartX, preparedLineStartY, preparedLineStartX +  preparedProgressLength, preparedLineStopY, paint);
		}
		
	}
	
	/**
	 * Ignores single-argument calls, so the parent's max changes only through setMax(int,int).
	 */
	@Override
	public synchronized void setMax(int max) {
	}
	
	public void setMax(int max, int circleProgressMax){
		this.totalProgressMax = max;
		this.CircleProgressBar_Max = circleProgressMax;
		// Example: setMax(150, 100) leaves preparedProgressMax at 50, so progress 0 to 50 fills
		// the bar and 50 to 150 maps to circle progress 0 to 100.
		this.preparedProgressMax = this.totalProgressMax - this.CircleProgressBar_Max;
		super.setMax(CircleProgressBar_Max);
	}
	
	/**
	 * Returns the combined progress rather than the circle part held by the parent, so the check
	 * in setProgress compares against totalProgress.
	 */
	@Override
	public synchronized int getProgress() { return totalProgress; }
	
	@Override
	public synchronized void setProgress(int progress){
		// progress only moves forward and never past the total max
		if (progress >= getProgress() && progress <= totalProgressMax){
			this.totalProgress = progress;
			// At or past the split, the bar is pinned full and only the excess goes to the parent;
			// progress 80 with a split at 50 sends 30.
			if (progress >= preparedProgressMax){
				preparedProgress = preparedProgressMax;
				int circleProgress = (int) (progress - preparedProgressMax);
				if(circleProgress >= 0)
					super.setProgress(circleProgress);
			}else
			{
				preparedProgress = progress;
				// Below the split the parent is not told, so a redraw is requested here.
				this.postInvalidate();
			}
		}
	}

}
