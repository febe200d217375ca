/*
 * Inflates a countdown view into the given container and fills its day, hour, minute and second
 * fields from a number of seconds. The day field and its label start hidden and appear only while
 * at least one whole day remains. Each updateCountdown call rewrites the visible fields, so
 * callers tick it as time passes.
 */
package com.ixtemex.android.home.countdown;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtemex.android.R;

public class LimitTimeCounter {
	private TextView dayView;
	private TextView hourView;
	private TextView minuteView;
	private TextView secondView;
	private TextView dayLabelView;
	LayoutInflater inflater;
	ViewGroup container;

	public LimitTimeCounter(Context context, ViewGroup container) {
		super();
		this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.container = container;
		initViews();
	}
	
	private void initViews() {
		// Inflated without a parent and then added to the container.
		View v = inflater.inflate(R.layout.home_page_piece_limit_time_counter_view, null);
		dayView = (TextView) v.findViewById(R.id.tv_day_text);
		hourView = (TextView) v.findViewById(R.id.tv_hour_text);
		minuteView = (TextView) v.findViewById(R.id.tv_minutes_text);
		secondView = (TextView) v.findViewById(R.id.tv_second_text);
		dayLabelView = (TextView)v.findViewById(R.id.tv_day_label);
		dayView.setVisibility(View.GONE);
		dayLabelView.setVisibility(View.GONE);
		container.addView(v);
	}



	/**
	 * Splits the seconds into whole days, hours, minutes and seconds, truncating each part. E.g.
	 * 93784.5 gives day 1, hours 26.05 - 24 = 2, minutes 1563.07 - 120 - 1440 = 3, seconds 93784.5
	 * - 180 - 7200 - 86400 = 4.5, which truncates to 4.
	 */
	public void updateCountdown(double incomeSecond) {
		int minute_unit = 60;
		int hour_unit = minute_unit * 60;
		int day_unit = 24 * 3600;
		
		Integer day = (int) (incomeSecond / day_unit);
		Integer hours = (int) (incomeSecond / hour_unit - day * 24);
		Integer minutes = (int) (incomeSecond / minute_unit - hours * 60 - day * 24 *60);
		Integer seconds = (int) (incomeSecond - minutes * minute_unit - hours
				* 3600 - day * day_unit);
		
		String dayText = String.valueOf(day);
		String hoursText = String.valueOf(hours);
		// Values up to 9 get a leading zero, so 4 shows as "04"; days are never padded.
		if (hours <= 9) {
			hoursText = String.valueOf(0) + hours;
		}
		
		String minutesText = String.valueOf(minutes);
		if(minutes <=9){
			minutesText = String.valueOf(0) + minutes;
		}
		
		String secondsText = String.valueOf(seconds);
		if (seconds <= 9) {
			secondsText = String.valueOf(0) + seconds;
		}
		
		// The day field and label show only when at least one full day remains; otherwise both are
		// hidden and hours can reach 23.
		if (day > 0) {
			showText(dayView, dayText);
            showText(hourView, hoursText);
            showText(minuteView, minutesText);
            showText(secondView, secondsText);
            dayView.setVisibility(View.VISIBLE);
            dayLabelView.setVisibility(View.VISIBLE);
		}else{
			dayView.setVisibility(View.GONE);
			dayLabelView.setVisibility(View.GONE);
			showText(hourView, hoursText);
            showText(minuteView, minutesText);
            showText(secondView, secondsText);
		}
	}
	
	 /**
	  * Also makes the field visible each time it is set.
	  */
	 private void showText(TextView textview, CharSequence text) {
	        textview.setVisibility(View.VISIBLE);
	        textview.setText(text);
	    }
}
