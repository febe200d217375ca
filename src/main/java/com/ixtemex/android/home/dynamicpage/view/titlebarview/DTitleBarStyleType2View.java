/*
 * Title-bar style with title text, an optional indicator, an arrow and a countdown area. The
 * constructor fills the title and indicator from the node and hides the countdown. updateTitleBar
 * shows the arrow when the banner is available and, for a non-zero limitTime, starts a
 * TimeCounter. Each tick updates the countdown display and is forwarded to a listener set through
 * setOnTimeChangeListener.
 */
package com.ixtemex.android.home.dynamicpage.view.titlebarview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.TitleBarBanner;
import com.ixtemex.android.home.countdown.LimitTimeCounter;
import com.ixtemex.android.home.dynamicpage.model.TitleBarNode;
import com.ixtemex.android.widget.TimeCounter;
import com.ixtemex.android.widget.TimeCounter.OnTimeChangeListener;

/**
 * 标题栏显示风格2
 *
 */
public class DTitleBarStyleType2View extends LinearLayout implements TitleBarUpdater {

	private TextView titleText;
	private View arrowView;
	private View indicatorView;
	private LinearLayout limitTimeContainer;
	private LimitTimeCounter limitTimeHelper;

	private OnTimeChangeListener timeChangeListener;
	private TimeCounter timeCounter;

	public DTitleBarStyleType2View(Context context, TitleBarNode node) {
		super(context);
		LayoutInflater.from(getContext()).inflate(R.layout.dtitleview_style_type_2, this);

		titleText = (TextView) findViewById(R.id.tv_dtitleview_title);
		arrowView = findViewById(R.id.v_dtitleview_arrow);
		indicatorView = findViewById(R.id.v_dtitleview_indicator);
		limitTimeContainer = (LinearLayout) findViewById(R.id.ll_dtitleview_limittime_container);

		// An empty name keeps the layout's own text.
		if(!TextUtils.isEmpty(node.getName())) {
			titleText.setText(node.getName());
		}
		indicatorView.setVisibility(node.isIndicator() ? VISIBLE : GONE);
		// INVISIBLE rather than GONE keeps the area's space, so the layout does not shift when the
		// countdown appears.
		limitTimeContainer.setVisibility(INVISIBLE);

		limitTimeHelper = new LimitTimeCounter(getContext(), limitTimeContainer);
		timeCounter = new TimeCounter();
	}

	@Override
	public void updateTitleBar(TitleBarNode node, final TitleBarBanner titleBarBanner) {
		if(null != titleBarBanner) {
			if(titleBarBanner.isAvalible()) {
				arrowView.setVisibility(VISIBLE);
			} else {
				arrowView.setVisibility(INVISIBLE);
			}
			limitTimeContainer.setVisibility(titleBarBanner.limitTime == 0 ? INVISIBLE : VISIBLE);

			if(0 != titleBarBanner.limitTime) {
				timeCounter.setOnTimeChangeListener(new OnTimeChangeListener() {
					@Override
					public void onTimeChange(long milliSecond, long second) {
						// The listener field is read on every tick, so one set after the counter
						// starts still receives ticks.
						if(null != timeChangeListener) {
							timeChangeListener.onTimeChange(milliSecond, second);
						}
						limitTimeHelper.updateCountdown(second);
					}
				});

				try {
					// limitTime is multiplied by 1000 for the total, so 90 becomes 90000.
					timeCounter.setTotalTime(titleBarBanner.limitTime * 1000);
					timeCounter.start();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Can be called before or after updateTitleBar, since ticks read the field each time.
	 */
	public void setOnTimeChangeListener(OnTimeChangeListener listener) {
		timeChangeListener = listener;
	}
}
