/*
 * Shows two linked wheels for picking a delivery day and a time on that day. buildDateList keeps
 * only days that still have enabled times, storing the days in order and their time lists in a map
 * keyed by the day's deliveryDate string. setupDateAdapter starts on the first day. Each day
 * change swaps that day's list into the one shared DeliveryTimeAdapter and resets the time wheel
 * to its first row. getSelectedTime reads both wheel positions back through the same list and map.
 */
package com.ixtemex.android.app.orderform.confirm;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.DeliveryDate;
import com.ixtemex.android.common.entity.DeliveryTime;
import com.ixtemex.android.common.entity.DeliveryTimeInfo;
import com.ixtemex.android.parent.dialog.ConfirmDialog;
import com.ixtemex.android.widget.wheel.OnWheelChangedListener;
import com.ixtemex.android.widget.wheel.OnWheelScrollListener;
import com.ixtemex.android.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashMap;

public class DeliveryTimeDialog extends ConfirmDialog {

	private WheelView dateWheel, timeWheel;
	private ArrayList<DeliveryDate> dates;
	private HashMap<String, ArrayList<DeliveryTime>> timesByDate;
	private DeliveryDateAdapter dateAdapter;
	private DeliveryTimeAdapter timeAdapter;
	private final int visibleItemCount = 3;

	boolean quickDelivery;

	public DeliveryTimeDialog(Context context,
			ArrayList<DeliveryTimeInfo> deliverytimeList, boolean quickDelivery) {
		super(context);
		this.quickDelivery = quickDelivery;
		// setContentView must run before initViews because findViewById needs the layout, and
		// buildDateList must run before setupDateAdapter because that method reads dates.
		setContentView(R.layout.delivery_time_select_dialog);
		initViews();
		buildDateList(deliverytimeList);
		setupDateAdapter();
	}

	private boolean scrolling = false;

	private View titleBar;
	private TextView titleView;

	private int titleRes = R.string.delivery_time_select_tips;

	public DeliveryTimeDialog(Context context,
			ArrayList<DeliveryTimeInfo> deliverytimeList, boolean quickDelivery,
			int titleRes) {
		this(context, deliverytimeList, quickDelivery);
		// initViews already set the default title while this(...) ran, so the given title has to
		// be set again here.
		this.titleRes = titleRes;
		titleView.setText(this.titleRes);
	}

	private void initViews() {
		titleBar = findViewById(R.id.ll_title_bar_container);
		titleView = (TextView) findViewById(R.id.tv_title_bar_text);
		titleView.setText(titleRes);
		titleBar.setVisibility(View.VISIBLE);
		dateWheel = (WheelView) findViewById(R.id.date_list);
		timeWheel = (WheelView) findViewById(R.id.time_list);
		dateWheel.setVisibleItems(visibleItemCount);
		// Every change refreshes the highlight. The time list is swapped only when the change does
		// not come from a drag, because a drag passes many days; onScrollingFinished then loads
		// the day the drag ends on.
		dateWheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				syncAdapterPosition(wheel);
				if (!scrolling) {
					DeliveryDate date = dates.get(((DeliveryDateAdapter) wheel
							.getViewAdapter()).getItemIndex(newValue));
					if (date != null) {
						updateTimeAdapter(date.deliveryDate);
					}
				}
			}
		});
		dateWheel.addScrollingListener(new OnWheelScrollListener() {

			public void onScrollingStarted(WheelView wheel) {
				scrolling = true;
			}

			public void onScrollingFinished(WheelView wheel) {
				scrolling = false;
				syncAdapterPosition(wheel);
				DeliveryDate date = dates
						.get(((DeliveryDateAdapter) wheel.getViewAdapter())
								.getItemIndex(dateWheel.getCurrentItem()));
				if (date != null) {
					updateTimeAdapter(date.deliveryDate);
				}
			}
		});
		// The time wheel's listeners only keep the adapter's highlighted row in line with the
		// wheel's position.
		timeWheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				syncAdapterPosition(wheel);
			}
		});
		
		timeWheel.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {

			};
			public void onScrollingFinished(WheelView wheel) {
				syncAdapterPosition(wheel);
			};
		});
	}

	/**
	 * Example: three days where the second has only disabled times give two dates and two map
	 * entries, so the wheel never shows the second day. If two days share a deliveryDate, both
	 * appear in dates, but the map keeps the later day's times.
	 */
	private void buildDateList(ArrayList<DeliveryTimeInfo> deliverytimeList) {
		dates = new ArrayList<DeliveryDate>();
		timesByDate = new HashMap<String, ArrayList<DeliveryTime>>();
		if (deliverytimeList != null) {
			for (int i = 0; i < deliverytimeList.size(); i++) {
				DeliveryTimeInfo deliverydate = deliverytimeList.get(i);
				ArrayList<DeliveryTime> times = new ArrayList<DeliveryTime>();
				for (DeliveryTime deliverytime : deliverydate.timeList) {
					if (deliverytime.isEnable()) {
						times.add(deliverytime);
					}
				}
				if (times == null || times.size() <= 0) {
					continue;
				}
				DeliveryDate date = new DeliveryDate(
						deliverydate.deliveryDate, deliverydate.deliveryDateTxt);
				dates.add(date);
				timesByDate.put(deliverydate.deliveryDate, times);
			}
		}
	}

	private void setupDateAdapter() {
		dateAdapter = new DeliveryDateAdapter(getContext(), dates);
		dateAdapter.setCurrentItem(0);
		dateWheel.setViewAdapter(dateAdapter);
		dateWheel.setCurrentItem(0);
		// With no dates, the time wheel is left without an adapter.
		if (dates.size() > 0) {
			DeliveryDate date = dates.get(0);
			if (date != null) {
				updateTimeAdapter(date.deliveryDate);
			}
		}
	}

	/**
	 * One adapter is reused, so a day change always puts the time wheel back on row 0 instead of
	 * keeping the old row index.
	 */
	private void updateTimeAdapter(String delivername) {
		if (timeAdapter == null) {
			timeAdapter = new DeliveryTimeAdapter(getContext(),
					timesByDate.get(delivername));
		} else {
			timeAdapter.setDeliveryTimes(timesByDate.get(delivername));
		}
		timeAdapter.setTextSize(18);
		timeAdapter.setCurrentItem(0);
		timeWheel.setViewAdapter(timeAdapter);
		timeWheel.setCurrentItem(0);
	}

	private void syncAdapterPosition(WheelView wheel) {
		// Copies the wheel's position into its adapter's currentItem and redraws, so getItemText
		// colors rows by their distance from the new center. Any adapter other than a
		// DeliveryDateAdapter is cast to DeliveryTimeAdapter.
		if (wheel.getViewAdapter() instanceof DeliveryDateAdapter) {
			DeliveryDateAdapter adapter = (DeliveryDateAdapter) wheel
					.getViewAdapter();
			int realposition = adapter.getItemIndex(wheel.getCurrentItem());
			adapter.setCurrentItem(realposition);
			wheel.invalidateWheel(false);
		} else {
			DeliveryTimeAdapter adapter = (DeliveryTimeAdapter) wheel
					.getViewAdapter();
			int realposition = adapter.getRealPosition(wheel.getCurrentItem());
			adapter.setCurrentItem(realposition);
			wheel.invalidateWheel(false);
		}
	}

	/**
	 * Returns the day under the date wheel. Callers need at least one date, because dates.get on
	 * an empty list throws.
	 */
	public DeliveryDate init() {
		return dates.get(dateWheel.getCurrentItem());
	}

	/**
	 * The time wheel's position indexes this day's list, which works because the date listeners
	 * and updateTimeAdapter keep the time wheel loaded with the list of the day under the date
	 * wheel.
	 */
	public DeliveryTime getSelectedTime() {
		DeliveryDate date = init();
		if (date != null) {
			ArrayList<DeliveryTime> deliveryTimeList = timesByDate
					.get(date.deliveryDate);
			if (deliveryTimeList != null) {
				return deliveryTimeList.get(timeWheel.getCurrentItem());
			}
		}
		return null;
	}

	public void showTitleBar() {
		titleBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Puts the wheels back on the first date and its first time, as when the picker was built, so
	 * each show starts a new choice.
	 */
	public void refresh() {
		if (dates.size() > 0) {
			dateWheel.setCurrentItem(0);
			dateAdapter.setCurrentItem(0);
			updateTimeAdapter(dates.get(0).deliveryDate);
			dateWheel.invalidateWheel(false);
		}
	}
}
