/*
 * An ImageView used in the shopping cart edit screen that adds setters for width and height. The
 * setters write straight into the view's existing layout params and reapply them. The getters
 * report the size from the last layout pass, not the requested size.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/*******************************************************************************
 * <PRE>
 * 类名称 : ShoppingCartImageView
 * 类描述 : 购物车编辑界面中的imageview
 * </PRE>
 ******************************************************************************/
public class ShoppingCartImageView extends ImageView {

	//############
	//	构造器
	//############
	public ShoppingCartImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ShoppingCartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShoppingCartImageView(Context context) {
		super(context);
	}

	//############
	//	成员方法
	//############
	/**
	 * 设置图像宽度
	 * @param width
	 */
	public void setImageWidth(int width){
		// getLayoutParams can return null before the view has layout params, for example before it
		// is added to a parent, and the next line would then throw.
		ViewGroup.LayoutParams params = getLayoutParams();
		params.width = width;
		setLayoutParams(params);
	}
	
	public void setImageHeight(int height){
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = height;
		setLayoutParams(params);
	}
	
	public int getImageWidth(){
		// This is the size measured in the last layout pass: 0 before the first layout, and it
		// stays the old value after setImageWidth until layout runs again.
		return getWidth();
	}
	
	public int getImageHeight(){
		return getHeight();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both overrides only delegate to ImageView.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
}
