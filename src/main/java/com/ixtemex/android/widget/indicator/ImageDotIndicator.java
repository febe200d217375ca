/*
 * Shows a row of image dots for pages, with one dot marked as current. The init method first
 * builds one ImageView per page into imgDots and the layout, then calls updateIndicator, which
 * sets every dot's background from the selected or unselected drawable. The setters only store
 * resource ids; the drawables and dimensions are read later, when dots are built or updated. The
 * dotCount field, returned by getIndicatorDotCount, is set even when no dots are built.
 */
package com.ixtemex.android.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtemex.android.R;

import java.util.ArrayList;

public class ImageDotIndicator extends LinearLayout implements IIndicator {

	/** 点集合 **/
	private ArrayList<ImageView> imgDots = new ArrayList<ImageView>();

	/** 记录点总数 **/
	private int dotCount = 0;

	/** 当前位置索引 **/
	private int curIndex = 0;

	// ================== 初始化参数 ================= //

	/** 最小创建长度 **/
	private int minCount=1;
	
	/** 当前被选中背景 **/
	private int bg_indicator_select=R.drawable.indicator_dot_current;

	/** 当前未被选中背景 **/
	private int bg_indicator_unselect=R.drawable.indicator_dot_not_current;

	
	/**
	 * These hold dimension resource ids, not pixel values; getDimensionPixelSize turns them into
	 * pixels while the dots are built.
	 */
	private int indicator_dot_size_width=R.dimen.indicator_dot_size;
	private int indicator_dot_size_hight=R.dimen.indicator_dot_size;

	public ImageDotIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public ImageDotIndicator(Context context) {
		super(context);
	}
	
	public void setIndicatorDotSelectBgResource(int resId){
		bg_indicator_select=resId;
	}
	
	public void setIndicatorUnselectBgResource(int resId){
		bg_indicator_unselect=resId;
	}
	
	
	/**
	 * The size is read only while dots are built, so a change here shows up on the next init, not
	 * on dots that already exist.
	 */
	public void setIndicatorDotWidth(int dimenId){
		indicator_dot_size_width=dimenId;
	}
	
	public void setIndicatorDotHeight(int dimenId){
		indicator_dot_size_hight=dimenId;
	}
	

	private void resetData() {
		imgDots.clear();
		this.removeAllViews();
	}

	private void initIndicator(int dotCount) {
		this.dotCount = dotCount;

		// Dots are rebuilt only for more than minCount (1) pages: a count of 3 builds three
		// ImageViews, each with a small left and right margin; a count of 1 or 0 builds nothing.
		if (dotCount > minCount) {
			resetData();
			if (getChildCount() == 0) {
				for (int i = 0; i < dotCount; i++) {
					ImageView dotView = new ImageView(getContext());
					imgDots.add(dotView);
					// This uses the index kept from the previous update; init corrects it right
					// away through updateIndicator.
					if (i == curIndex) {
						dotView.setBackgroundResource(bg_indicator_select);
					} else {
						dotView.setBackgroundResource(bg_indicator_unselect);
					}
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							getResources().getDimensionPixelSize(indicator_dot_size_width),
							getResources().getDimensionPixelSize(indicator_dot_size_hight));
					int marginSize=getResources().getDimensionPixelSize(R.dimen.margin_size_supersmall);
					params.setMargins(marginSize,0,marginSize,0);
					dotView.setLayoutParams(params);
					addView(dotView);
				}
			}
		}
	}

	@Override
	public void updateIndicator(int curIndex) {
		// An index outside 0..size-1 is ignored and the old highlight stays; with 3 dots, index 3
		// or -1 changes nothing.
		if (curIndex < imgDots.size() && curIndex >= 0) {
			this.curIndex = curIndex;
			for (int i = 0; i < imgDots.size(); i++) {
				ImageView dotView = imgDots.get(i);
				if (dotView != null) {
					dotView.setBackgroundResource(i == curIndex ? bg_indicator_select : bg_indicator_unselect);
				}
			}
		}
	}
	
	@Override
	public void init(int dotcount,int curIndex){
		// The dots must exist first, because updateIndicator checks the index against the size of
		// imgDots.
		initIndicator(dotcount);
		updateIndicator(curIndex);
	}

	@Override
	public int getIndicatorDotCount() {
		return dotCount;
	}
}
