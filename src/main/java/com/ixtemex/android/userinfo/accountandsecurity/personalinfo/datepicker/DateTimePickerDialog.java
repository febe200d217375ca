/*
 * Shows a date-only picker dialog as soon as the object is constructed. It starts on today and
 * allows no later date. Each picker change rebuilds pickedDate as a yyyy-MM-dd string and shows it
 * as the title. Pressing 设置 copies pickedDate to confirmedDate and passes it with the stored type
 * to the callback. The dialog is already open when the constructor returns, so setCallback must be
 * called before the user confirms or the choice is not delivered.
 */
package com.ixtemex.android.userinfo.accountandsecurity.personalinfo.datepicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.ixtemex.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择对话框
 */
public class DateTimePickerDialog implements DatePicker.OnDateChangedListener,
TimePicker.OnTimeChangedListener {
	private static final String TAG = DateTimePickerDialog.class.getName();

	private DatePicker datePicker;
	public AlertDialog dialog;
	private Activity activity;
	private SimpleDateFormat dateFormat;
	private OnDateSelectedListener callback;
	private String pickedDate;
	private String confirmedDate;
	/**
	 * Passed back unchanged with each selection, and stays 0 until setCallback sets it.
	 */
	private int callbackType = 0;

	public void setCallback(OnDateSelectedListener listener, int type) {
		this.callback = listener;
		this.callbackType = type;
	}
	/** 构建Dialog */
	public DateTimePickerDialog(Activity activity) {
		this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		this.activity = activity;
		showDialog();
	}

	@SuppressLint("NewApi")
	public void initDatePicker(DatePicker datePicker) {
		// 设置初始化时间和日期(未选中日期时动态获取系统当前时间和日期)
		long initTimeSec = System.currentTimeMillis();
		// Formatting today's date gives a non-empty string, so the picker starts on today, parsed
		// back through parseToCalendar.
		confirmedDate = dateFormat.format(new Date(initTimeSec));

		Calendar calendar = Calendar.getInstance();
		if (confirmedDate == null || "".equals(confirmedDate)) {
			confirmedDate = calendar.get(Calendar.YEAR) + "-" + calendar
					.get(Calendar.MONTH) + "-" + calendar
					.get(Calendar.DAY_OF_MONTH);
		} else {
			calendar = parseToCalendar(confirmedDate);
		}

		// 最大日期为当前时间
		datePicker.setMaxDate(initTimeSec);
		// init also registers this object as the date-change listener.
		datePicker.init(calendar.get(Calendar.YEAR), calendar
				.get(Calendar.MONTH), calendar
				.get(Calendar.DAY_OF_MONTH), this);
	}

	/** 显示构建对话框 */
	private AlertDialog showDialog() {
		LinearLayout dateTimeLayout = (LinearLayout) activity
				.getLayoutInflater().inflate(
						R.layout.userinfo_select_datetime, null);
		this.datePicker = (DatePicker) dateTimeLayout
				.findViewById(R.id.datepicker);
		this.initDatePicker(datePicker);

		dialog = new AlertDialog.Builder(activity)
		.setTitle(confirmedDate)
		.setView(dateTimeLayout)
		.setPositiveButton("设置", new DialogInterface.OnClickListener() {// "设置"按钮事件
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				confirmedDate = pickedDate;
				if (callback != null) {
					callback.onDateSelected(pickedDate,
							callbackType);
				}
			}
		}).setNegativeButton("取消",
				new DialogInterface.OnClickListener() {// "取消"按钮事件
			@Override
			public void onClick(DialogInterface dialog,
					int whichButton) {

			}
		}).show();
		// Fills pickedDate and the title once after show(). onDateChanged ignores its arguments
		// and reads the picker, so placeholder values are enough.
		onDateChanged(null, 0, 0, 0);
		return dialog;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		onDateChanged(null, 0, 0, 0);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();

		// Both the picker and Calendar use zero-based months. For example, year 2020, month index
		// 2 and day 5 give Calendar.set(2020, 2, 5), which formats as 2020-03-05.
		calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker
				.getDayOfMonth());
		pickedDate = dateFormat.format(calendar.getTime());
		dialog.setTitle(pickedDate);
	}

	/**
	 * Parses a yyyy-MM-dd string and returns a calendar set to that year, month and day.
	 */
	private Calendar parseToCalendar(String initDateTime) {
		Calendar calendar = Calendar.getInstance();
		Date datee = null;
		try {
			datee = dateFormat.parse(initDateTime);
		} catch (Exception e) {
		}
		calendar.setTime(datee);
		int currentYear = calendar.get(Calendar.YEAR);
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		calendar.set(currentYear, currentMonth, currentDay);
		return calendar;
	}

	public interface OnDateSelectedListener {

		/** DateTimePickerDialog的回调接口
		 *
		 * @param dateStr 选中日期
		 * @param type 回调类型
		 */
		public void onDateSelected(String dateStr, int type);
	}
}
