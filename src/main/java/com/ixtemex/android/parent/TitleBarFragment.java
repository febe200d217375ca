/*
 * Title bar behaviour for fragments. Once the view exists it looks up the title text, the left,
 * right and center image buttons, the left and right text buttons and the left and right button
 * containers by id, gives each one found a single shared click listener, and routes clicks to
 * three overridable hooks that do nothing by default. Any of these views may be missing from a
 * layout, so every setter checks for null and then does nothing. Setters called before
 * onViewCreated likewise have no effect, because every field is still null.
 */
package com.ixtemex.android.parent;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.parent.fragment.AbstractCallBackFragment;

/**
 * 头部标题栏fragment ,包含左右两个按钮以及一个中间的按钮
 */
class TitleBarFragment extends AbstractCallBackFragment {
	
	/**
	 * Looked up but given no listener and used by no setter here; subclasses can reach it.
	 */
	protected View view_title_bar_divider ;
	
	/**
	 * Target of both setTitleBarText overloads.
	 */
	protected TextView tv_title_bar_text ;
	// 左边的文字按钮
	protected TextView tv_title_bar_left ;
	// 右边的文字按钮
	protected TextView tv_title_bar_right ;
	// 左边的按钮+文字
	protected View btn_title_bar_left ;
	// 右边的按钮+文字
	protected View btn_title_bar_right ;
	// 中间的按钮
	protected View iv_title_bar_center ;
	
	// 左边的按钮
	protected View iv_title_bar_left ;

	// 右边的按钮
	protected View iv_title_bar_right ;
	
	/**
	 * Routes by view id. The right container, right image and right text all go to the right hook,
	 * the left ones to the left hook, and the center image to the center hook. Any other id is
	 * ignored.
	 */
	private ThrottledClickListener onclickListener = new ThrottledClickListener() {
		@Override
		public void onThrottledClick(View v) {
			int viewId = v.getId();
			if(viewId == R.id.btn_title_bar_right || viewId == R.id.iv_title_bar_right){
				onTitleBarRightBtnClick(v);
			}else if(viewId == R.id.btn_title_bar_left || viewId == R.id.iv_title_bar_left){
				onTitleBarLeftBtnClick(v);
			}else if(viewId == R.id.iv_title_bar_center){
				onTitleBarCenterBtnClick(v);
			}else if(viewId == R.id.tv_title_bar_right){
				onTitleBarRightBtnClick(v);
			}else if(viewId == R.id.tv_title_bar_left){
				onTitleBarLeftBtnClick(v);
			}
		}
	};

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Each lookup yields null when the layout lacks that id, which is why every listener
		// assignment and setter below checks first.
		tv_title_bar_text = (TextView)findViewById(R.id.tv_title_bar_text);
		iv_title_bar_right = findViewById(R.id.iv_title_bar_right);
		iv_title_bar_left = findViewById(R.id.iv_title_bar_left);
		iv_title_bar_center = findViewById(R.id.iv_title_bar_center);
		tv_title_bar_right = (TextView)findViewById(R.id.tv_title_bar_right);
		tv_title_bar_left = (TextView)findViewById(R.id.tv_title_bar_left);
		view_title_bar_divider = findViewById(R.id.view_title_bar_divider);
		btn_title_bar_left = findViewById(R.id.btn_title_bar_left);
		btn_title_bar_right = findViewById(R.id.btn_title_bar_right);
		
		// Images, text buttons and containers share this one listener, so tapping either the left
		// text or the left container ends in onTitleBarLeftBtnClick.
		if(iv_title_bar_right != null){
			iv_title_bar_right.setOnClickListener(onclickListener);
		}
		if(iv_title_bar_left != null){
			iv_title_bar_left.setOnClickListener(onclickListener);
		}
		if(btn_title_bar_right != null){
			btn_title_bar_right.setOnClickListener(onclickListener);
		}
		if(btn_title_bar_left != null){
			btn_title_bar_left.setOnClickListener(onclickListener);
		}
		if(iv_title_bar_center != null){
			iv_title_bar_center.setOnClickListener(onclickListener);
		}
		if(tv_title_bar_right != null){
			tv_title_bar_right.setOnClickListener(onclickListener);
		}
		if(tv_title_bar_left != null){
			tv_title_bar_left.setOnClickListener(onclickListener);
		}
	}

	/**
	 * 设置标题
	 * 
	 * @param titleText
	 */
	protected void setTitleBarText(String titleText) {
		// Silently does nothing when the layout has no title text view.
		if(tv_title_bar_text != null){
			tv_title_bar_text.setText(titleText);
		}
	}

	/**
	 * 设置标题
	 * 
	 * @param titleResource
	 */
	protected void setTitleBarText(int titleResource) {
		if(tv_title_bar_text != null){
			tv_title_bar_text.setText(titleResource);
		}
	}
	
	/**
	 * 改变右边的按钮的文字
	 * @param text
	 */
	protected void setTitleBarRightTextViewText(String text){
		if(tv_title_bar_right != null){
			tv_title_bar_right.setText(text);
		}
	}
	
	/**
	 * 改变右边的按钮的文字
	 * @param textResId
	 */
	protected void setTitleBarRightTextViewText(int textResId){
		if(tv_title_bar_right != null){
			tv_title_bar_right.setText(textResId);
		}
	}
	
	/**
	 * 改变左边的按钮的文字
	 * @param text
	 */
	protected void setTitleBarLeftTextViewText(String text){
		if(tv_title_bar_left != null){
			tv_title_bar_left.setText(text);
		}
	}
	
	/**
	 * 改变左边的按钮的文字
	 * @param textResId
	 */
	protected void setTitleBarLeftTextViewText(int textResId){
		if(tv_title_bar_left != null){
			tv_title_bar_left.setText(textResId);
		}
	}

	/**
	 * 显示或隐藏右边标题按钮
	 * 
	 * @param show
	 */
	protected void setTitleBarRightBtnVisible(boolean show) {
		if(btn_title_bar_right != null){
			// The button containers use INVISIBLE and keep their space, while the text-button
			// setters below use GONE and give it up.
			btn_title_bar_right.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * 显示或隐藏右边文字按钮
	 * 
	 * @param show
	 */
	protected void setTitleBarRightTextViewVisible(boolean show) {
		if(tv_title_bar_right != null){
			tv_title_bar_right.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}
	
	/**
	 * 显示或隐藏左边文字按钮
	 * 
	 * @param show
	 */
	protected void setTitleBarLeftTextViewVisible(boolean show) {
		if(tv_title_bar_left != null){
			tv_title_bar_left.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 设置右边的按钮图片
	 * 
	 * @param imageResId
	 */
	protected void setTitleBarRightBtnResource(int imageResId) {
		// The field is typed View, so the image is set only when the layout really uses an
		// ImageView; any other view type ignores the call.
		if(iv_title_bar_right != null && iv_title_bar_right instanceof ImageView){
			((ImageView)iv_title_bar_right).setImageResource(imageResId);
		}
	}
	
	/**
	 * 显示或隐藏左边标题按钮
	 * 
	 * @param show
	 */
	protected void setTitleBarLeftBtnVisible(boolean show) {
		if(btn_title_bar_left != null){
			btn_title_bar_left.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
		}
	}
	
	/**
	 * 设置左边的按钮图片
	 * 
	 * @param imageResId
	 */
	protected void setTitleBarLeftBtnResource(int imageResId) {
		// Same ImageView check as the right-hand setter; other view types are left unchanged.
		if(iv_title_bar_left != null && iv_title_bar_left instanceof ImageView){
			((ImageView)iv_title_bar_left).setImageResource(imageResId);
		}
	}

	/**
	 * 右边按钮
	 */
	protected void onTitleBarRightBtnClick(View v) {
		
	}

	/**
	 * 左边按钮
	 */
	protected void onTitleBarLeftBtnClick(View v) {
		
	}

	/**
	 * 中间按钮
	 */
	protected void onTitleBarCenterBtnClick(View v) {
		
	}
	
}
