/*
 * Delivery time picker for the shopping order form. It has the same day and time wheels as
 * DeliveryTimeDialog, plus buttons that choose quick or normal delivery, a weather alert line and
 * a quick delivery tips line. Choosing normal shows the wheels; choosing quick hides them and
 * shows the tips unless the alert is visible, and the padding of the type container moves to
 * match. setQuickDeliveryEnabled forces normal delivery, and refresh restores the starting state.
 * Callers read isQuickSelected to tell which choice applies, because getSelectedTime still returns
 * the wheel's time while quick is selected.
 */
package com.ixtemex.android.app.orderform.confirm;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.DeliveryDate;
import com.ixtemex.android.common.entity.DeliveryTime;
import com.ixtemex.android.common.entity.DeliveryTimeInfo;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.parent.dialog.ConfirmDialog;
import com.ixtemex.android.widget.wheel.OnWheelChangedListener;
import com.ixtemex.android.widget.wheel.OnWheelScrollListener;
import com.ixtemex.android.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.HashMap;

public class ShoppingDeliveryTimeDialog extends ConfirmDialog {

	private WheelView dateWheel, timeWheel;
	private ArrayList<DeliveryDate> dates;
	private HashMap<String, ArrayList<DeliveryTime>> timesByDate;
	private DeliveryDateAdapter dateAdapter;
	private DeliveryTimeAdapter timeAdapter;
	private final int visibleItemCount = 3;
	private TextView weatherAlarmView;
	private TextView quickDeliveryTipsView;
	private View deliveryTypeContainer;
	private View deliveryTimeContainer;
	private View dividerView;
	private TextView quickDeliveryButton, normalDeliveryButton;
	private boolean scrolling = false;
	private boolean quickDelivery = false;
	/**
	 * True before any select call, so isQuickSelected reports quick until selectNormalDelivery or
	 * selectQuickDelivery runs.
	 */
	private boolean quickSelectedFlag = true;
	/**
	 * Only FROM_SHOPPING_ORDER changes anything in applySourceStyle, and the constructor always
	 * passes it.
	 */
	public static final int FROM_OTHER = 0;
	public static final int FROM_SHOPPING_ORDER = 1;

	public ShoppingDeliveryTimeDialog(Context context,
			ArrayList<DeliveryTimeInfo> deliverytimeList, boolean quickDelivery) {
		super(context);
		this.quickDelivery = quickDelivery;
		setContentView(R.layout.delivery_time_shopping_orderform_select_dialog);
		initViews();
		buildDateList(deliverytimeList);

		setupDateAdapter();
		// This runs last because it flags the adapters only after setupDateAdapter has made the
		// time adapter, and that happens only when there is at least one date.
		applySourceStyle(FROM_SHOPPING_ORDER);
	}

	private View titleBar;
	private TextView titleView;

	private int titleRes = R.string.delivery_time_select_tips;
	/**
	 * Cleared by setQuickDeliveryEnabled(false). selectNormalDelivery uses it to paint the quick
	 * button as disabled, and refresh uses it to decide whether quick may be chosen.
	 */
	private boolean quickEnabled = true;

	public ShoppingDeliveryTimeDialog(Context context,
			ArrayList<DeliveryTimeInfo> deliverytimeList,
			boolean quickDelivery, int titleRes) {
		this(context, deliverytimeList, quickDelivery);
		this.titleRes = titleRes;
		// initViews already set the default title during this(...), so the given one replaces it
		// here.
		titleView.setText(this.titleRes);
	}

	/**
	 * Measured at the end of initViews from margin_size_medium; the select methods use it as the
	 * top or bottom padding of the type container.
	 */
	private int containerPadding;

	private void initViews() {
		weatherAlarmView = (TextView) findViewById(R.id.tv_weather_alarm_tips);
		quickDeliveryTipsView = (TextView) findViewById(R.id.tv_quick_delivery_tips);
		deliveryTypeContainer = findViewById(R.id.delivery_type_container);
		quickDeliveryButton = (TextView) findViewById(R.id.btn_quick_delivery);
		normalDeliveryButton = (TextView) findViewById(R.id.btn_normal_delivery);
		deliveryTimeContainer = findViewById(R.id.dleivery_time_container);
		dividerView = findViewById(R.id.view_delivery_divider);

		quickDeliveryButton.setOnClickListener(deliveryTypeClickListener);
		normalDeliveryButton.setOnClickListener(deliveryTypeClickListener);

		titleBar = findViewById(R.id.ll_title_bar_container);
		titleView = (TextView) findViewById(R.id.tv_title_bar_text);
		titleView.setText(titleRes);
		titleBar.setVisibility(View.VISIBLE);
		dateWheel = (WheelView) findViewById(R.id.date_list);
		timeWheel = (WheelView) findViewById(R.id.time_list);
		dateWheel.setVisibleItems(visibleItemCount);
		// Same wheel rules as the simpler dialog: the highlight updates on every change, the time
		// list is swapped only when not dragging, and the end of a drag loads the day it stops on.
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
		containerPadding = getDimensionPixelSizeByHelper(R.dimen.margin_size_medium);
		IxtemexLogger.log("deliveryTypePadding", "padding--->" + containerPadding);
	}

	/**
	 * Keeps only days with at least one enabled time. The map key is the day's deliveryDate
	 * string, which getSelectedTime later uses to find the list.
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
		if (dates.size() > 0) {
			DeliveryDate date = dates.get(0);
			if (date != null) {
				updateTimeAdapter(date.deliveryDate);
			}
		}
	}

	/**
	 * Switching days always puts the time wheel back on row 0 of the new day's list.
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

	/**
	 * The else branch assumes the time wheel's adapter is a DeliveryTimeAdapter.
	 */
	private void syncAdapterPosition(WheelView wheel) {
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
	 * Needs at least one date, because dates.get on an empty list throws.
	 */
	public DeliveryDate init() {
		return dates.get(dateWheel.getCurrentItem());
	}

	/**
	 * Returns the wheel's time whatever the delivery type is. The time wheel indexes the list of
	 * the day under the date wheel.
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
	 * Set the alert before calling toggleDeliveryType or a select method, because those read its
	 * visibility to place the padding and the tips.
	 */
	public void setWeatherAlarm(String weatherAlarm) {
		if (!TextUtils.isEmpty(weatherAlarm)) {
			weatherAlarmView.setText(weatherAlarm);
			weatherAlarmView.setVisibility(View.VISIBLE);
		} else {
			weatherAlarmView.setVisibility(View.GONE);
		}
	}

	/**
	 * Empty or null text leaves the previous tips in place. Visibility is handled by
	 * setQuickDeliveryTipsVisible and the select methods.
	 */
	public void setQuickDeliveryTips(String quicktips) {
		if (!TextUtils.isEmpty(quicktips)) {
			quickDeliveryTipsView.setText(quicktips);
		}
	}

	public void setDividerVisible(boolean show) {
		if (show) {
			dividerView.setVisibility(View.VISIBLE);
		} else {
			dividerView.setVisibility(View.GONE);
		}
	}

	public void setQuickDeliveryTipsVisible(boolean show) {
		if (show) {
			quickDeliveryTipsView.setVisibility(View.VISIBLE);
		} else {
			quickDeliveryTipsView.setVisibility(View.GONE);
		}
	}

	public void setDeliveryTypeContainerVisible(boolean show) {
		if (show) {
			deliveryTypeContainer.setVisibility(View.VISIBLE);
		} else {
			deliveryTypeContainer.setVisibility(View.GONE);
		}
	}

	public void setDeliveryTimeContainerVisible(boolean show) {
		if (show) {
			deliveryTimeContainer.setVisibility(View.VISIBLE);
		} else {
			deliveryTimeContainer.setVisibility(View.GONE);
		}
	}

	public void setQuickButtonBackground(int res) {
		quickDeliveryButton.setBackgroundResource(res);
	}

	public void setNormalButtonBackground(int res) {
		normalDeliveryButton.setBackgroundResource(res);
	}

	/**
	 * Both enabling and disabling switch to normal delivery. When the button is disabled, a click
	 * on it no longer reaches deliveryTypeClickListener.
	 */
	public void setQuickDeliveryEnabled(boolean enable){
		quickDeliveryButton.setEnabled(enable);
		quickEnabled = enable;
		selectNormalDelivery();
	}
	
	private View.OnClickListener deliveryTypeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.btn_quick_delivery) {
				selectQuickDelivery();
			} else if (v.getId() == R.id.btn_normal_delivery) {
				selectNormalDelivery();
			}
		}
	};

	/**
	 * When quick delivery is disabled, the quick button gets a flat color instead of the gray
	 * border drawable. With the alert visible the container gets no padding; otherwise it gets
	 * containerPadding on top.
	 */
	public void selectNormalDelivery() {
		quickSelectedFlag = false;
		normalDeliveryButton
				.setBackgroundResource(R.drawable.btn_red_border_white);
		if(quickEnabled){
			quickDeliveryButton
			.setBackgroundResource(R.drawable.btn_gray_border_white);
		}else{
			quickDeliveryButton
			.setBackgroundColor(getColorByHelper(R.color.btn_quick_delivery_unenable_bg_color));
		}
		
		normalDeliveryButton
				.setTextColor(getColorByHelper(R.color.btn_delivery_type_text_select_color));
		quickDeliveryButton
				.setTextColor(getColorByHelper(R.color.btn_delivery_type_text_normal_color));
		setDeliveryTimeContainerVisible(true);
		setQuickDeliveryTipsVisible(false);
		if (weatherAlarmView.getVisibility() == View.VISIBLE) {
			deliveryTypeContainer.setPadding(0, 0, 0, 0);
		} else {
			deliveryTypeContainer.setPadding(0, containerPadding, 0, 0);
		}

	}

	/**
	 * Runs whatever quickEnabled is. With the alert visible, the tips stay hidden and the padding
	 * moves to the bottom; without the alert, the tips show and the padding goes on top.
	 */
	public void selectQuickDelivery() {
		quickSelectedFlag = true;
		quickDeliveryButton
				.setBackgroundResource(R.drawable.btn_red_border_white);
		normalDeliveryButton
				.setBackgroundResource(R.drawable.btn_gray_border_white);
		quickDeliveryButton
				.setTextColor(getColorByHelper(R.color.btn_delivery_type_text_select_color));
		normalDeliveryButton
				.setTextColor(getColorByHelper(R.color.btn_delivery_type_text_normal_color));
		setDeliveryTimeContainerVisible(false);
		if (weatherAlarmView.getVisibility() == View.VISIBLE) {
			setQuickDeliveryTipsVisible(false);
			deliveryTypeContainer.setPadding(0, 0, 0, containerPadding);
		} else {
			setQuickDeliveryTipsVisible(true);
			deliveryTypeContainer.setPadding(0, containerPadding, 0, 0);
		}
	}

	/**
	 * Chooses by the alert, not by the current type: a visible alert gives normal and anything
	 * else gives quick, so a second call gives the same result.
	 */
	public void toggleDeliveryType() {
		if (weatherAlarmView.getVisibility() == View.VISIBLE) {
			selectNormalDelivery();
		} else {
			selectQuickDelivery();
		}
	}

	/**
	 * Removes item padding and sets the form background on both wheels. Flagging the adapters
	 * makes DeliveryTimeAdapter.getItem paint the selected row white and fix row heights; with no
	 * dates the time adapter is null, so neither adapter is flagged.
	 */
	private void applySourceStyle(int from) {
		if (from == FROM_SHOPPING_ORDER) {
			dateWheel.setItemPadding(0);
			timeWheel.setItemPadding(0);
			dateWheel
					.setBackgroundResource(R.color.bg_orderform_delivery_time);
			timeWheel
					.setBackgroundResource(R.color.bg_orderform_delivery_time);
			if (timeAdapter != null) {
				timeAdapter.setFromShoppingOrderConfirm(true);
				dateAdapter.setFromShoppingOrderConfirm(true);
			}
		}
	}

	public boolean isQuickSelected(){
		return quickSelectedFlag;
	}

	/**
	 * Puts the picker back as it was set up, so each show starts a new choice: the first date and
	 * its first time, and quick delivery only when the times offer it and it is still enabled
	 * (setQuickDeliveryEnabled(false), as for booking goods, keeps normal delivery).
	 */
	public void refresh() {
		if (dates.size() > 0) {
			dateWheel.setCurrentItem(0);
			dateAdapter.setCurrentItem(0);
			updateTimeAdapter(dates.get(0).deliveryDate);
			dateWheel.invalidateWheel(false);
		}
		// quickDelivery is the constructor's flag, so when it is false or quick delivery is
		// disabled, refresh always lands on normal.
		if (quickDelivery && quickEnabled) {
			selectQuickDelivery();
		} else {
			selectNormalDelivery();
		}
	}
	
}
