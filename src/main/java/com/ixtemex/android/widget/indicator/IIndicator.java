/*
 * Contract for page indicators: build with a count and starting position, then move the position.
 */
package com.ixtemex.android.widget.indicator;

public interface IIndicator {
	public void init(int dotCount,int curIndex);
	public void updateIndicator(int curIndex);
	
	/** 获取点总数 **/
	public int getIndicatorDotCount();
}
