/*
 * A LinearLayout that puts a full-size loading view in place of its other children. Showing it
 * records each other child's visibility and sets that child to GONE. Hiding it restores those
 * values and hides the loading view. The loading view is added in the constructor, before the
 * children declared in XML, so it is child 0 and the saved values follow child order. Requests go
 * through a LoadingDelegate, so each change happens when its queued message is handled.
 */
package com.ixtemex.android.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixtemex.android.R;

public class LoadingLinearLayout extends LinearLayout implements
		ILoadingLayout {
	
	/**
	 * Saved visibility per child index; slot 0 belongs to the loading view and is never used.
	 */
	private int[] childVisVisibility;
	
	View loadingView;
	
	ILoadingLayoutInner loadingLayoutInner = new ILoadingLayoutInner(){
		/**
		 * Set while the other children are hidden, so a second show keeps their saved visibility.
		 */
		boolean childrenHidden;

		@Override
		public void showLoadingViewInner() {
			// The loop starts at 1 to skip the loading view at index 0, and is skipped when the
			// children are already hidden, so a second show does not save GONE over their real
			// states.
			for(int i=1;!childrenHidden&&i<childVisVisibility.length;i++){
				View v = getChildAt(i);
				if(v!=loadingView){
					childVisVisibility[i]=v.getVisibility();
					v.setVisibility(View.GONE);
				}
			}
			childrenHidden=true;
			loadingView.setVisibility(View.VISIBLE);
		}

		@Override
		public void hideLoadingViewInner() {
			// Restores only what a show saved; if no show has run, nothing is changed.
			for(int i=1;childrenHidden&&i<childVisVisibility.length;i++){
				View v = getChildAt(i);
				if(v!=loadingView){
					v.setVisibility(childVisVisibility[i]);
				}
			}
			childrenHidden=false;
			loadingView.setVisibility(View.GONE);
		}
		
	};
	
	LoadingDelegate loadingDelegate = new LoadingDelegate(loadingLayoutInner);

	public LoadingLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public LoadingLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public LoadingLinearLayout(Context context) {
		super(context);
		initView();
	}

	void initView() {
		initVisVisibility();
		initLayout();
	}
	
	void initVisVisibility(){
		int childCount=getChildCount();
		// Sized from the current child count; sized again once the declared children are inflated.
		childVisVisibility = new int[childCount];
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initVisVisibility();
	}

	void initLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loadingView = inflater.inflate(R.layout.common_loading_view, null);
		this.addView(loadingView);
		// This cast works because addView gave the view this LinearLayout's own default params;
		// they are widened so the loading view fills the layout once the others are gone.
		LinearLayout.LayoutParams lineaLayoutParams = (LinearLayout.LayoutParams) loadingView.getLayoutParams();
		lineaLayoutParams.width = LayoutParams.MATCH_PARENT;
		lineaLayoutParams.height = LayoutParams.MATCH_PARENT;
		loadingView.setLayoutParams(lineaLayoutParams);
		showLoadingView();

	}

	@Override
	public void showLoadingView() {
		loadingDelegate.showLoadingView();
	}

	@Override
	public void hideLoadingView() {
		loadingDelegate.hideLoadingView();
	}

}
