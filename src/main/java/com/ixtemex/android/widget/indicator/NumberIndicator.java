/*
 * Shows the page position as text such as "3/5" and hides itself until init is called. The init
 * method records the count, then writes the text for the given index; each update rewrites the
 * text from the stored index and count.
 */
package com.ixtemex.android.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NumberIndicator extends TextView implements IIndicator {

	/** 记录点总数 **/
	private int dotCount = 1;

	/** 当前位置索引 **/
	private int curIndex = 0;
	
	public NumberIndicator(Context context) {
		super(context);
		// The view starts as GONE, so it takes no space until init shows it.
		hide();
	}

	public NumberIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		hide();
	}

	private void initIndicator(int dotCount) {
		this.dotCount = dotCount;
		// This resets the text to the first page; init then sets the requested index right after.
		updateIndicator(0);
	}

	@Override
	public void updateIndicator(int curIndex) {
		this.curIndex = curIndex;
		this.setText(createNumberText());
	}

	private void show(){
		this.setVisibility(VISIBLE);
	}
	
	private void hide(){
		this.setVisibility(GONE);
	}

	/**
	 * The text is the index plus one over the count: index 2 of 5 gives "3/5". If the index is
	 * above the count, the text is empty.
	 */
	private String createNumberText(){
		StringBuilder sb = new StringBuilder();
		if(curIndex<=dotCount){
			sb.append(curIndex+1);
			sb.append("/");
			sb.append(dotCount);
		}
		return sb.toString();
	}

	@Override
	public void init(int dotcount, int curIndex) {
		if(this.curIndex<=dotCount){
			show();
			initIndicator(dotcount);
			updateIndicator(curIndex);
		}else{
			hide();
		}
	}

	@Override
	public int getIndicatorDotCount() {
		return dotCount;
	}
}
