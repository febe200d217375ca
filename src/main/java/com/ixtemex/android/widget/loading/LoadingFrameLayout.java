/*
 * A FrameLayout that adds a loading view from a shared layout as soon as it is built and shows it
 * through a LoadingDelegate. Show and hide only switch the loading view between VISIBLE and GONE;
 * other children are not touched. Both calls are queued, so the view changes only after the
 * handler runs.
 */
package com.ixtemex.android.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ixtemex.android.R;

public class LoadingFrameLayout extends FrameLayout implements ILoadingLayout {
	
	View loadingView;
	
	/**
	 * These callbacks run from the delegate's handler, after initLayout has set loadingView.
	 */
	ILoadingLayoutInner loadingLayoutInner = new ILoadingLayoutInner(){

		@Override
		public void showLoadingViewInner() {
			loadingView.setVisibility(View.VISIBLE);
		}

		@Override
		public void hideLoadingViewInner() {
			loadingView.setVisibility(View.GONE);
		}
		
	};
	
	LoadingDelegate loadingDelegate = new LoadingDelegate(loadingLayoutInner);

	public LoadingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	public LoadingFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public LoadingFrameLayout(Context context) {
		super(context);
		initLayout();
	}

	void initLayout() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With no parent passed in, the layout attributes of the XML root are not applied; addView
		// gives the view this FrameLayout's default params.
		loadingView = inflater.inflate(R.layout.common_loading_view, null);
		addView(loadingView);
		// The show is queued, so the loading view is visible once the handler runs, until
		// hideLoadingView is called.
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
