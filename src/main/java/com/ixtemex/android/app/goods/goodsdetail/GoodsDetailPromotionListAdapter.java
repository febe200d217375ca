/*
 * Renders the promotion rows of a goods detail page, showing each sale activity either as a plain
 * promotion line or as a live countdown. A row whose activity has type text and a positive
 * subtractTime gets a TimeCounterBindView, stored in timeCounters under that row's countdown
 * TextView. The shared timeChangeListener turns each tick into an hh:mm:ss string on that view.
 * Because rows are recycled, the counter follows the TextView, and a row switching to the plain
 * layout removes and stops its counter.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.SimpleSaleActivity;
import com.ixtemex.android.parent.ImageLoaderListAdapter;
import com.ixtemex.android.widget.TimeCounterBindView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 商品促销活动 list adapter
 * 
 */
public class GoodsDetailPromotionListAdapter extends ImageLoaderListAdapter<SimpleSaleActivity> {
    private static final String TAG = GoodsDetailPromotionListAdapter.class.getName();

    public GoodsDetailPromotionListAdapter(Context context) {
        super(context);
    }

    /**
     * Controls only whether the arrow is visible; expand and collapse change it, but the change
     * shows on the next getView.
     */
    private boolean expanded = false;

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.goods_detail_promotion_list_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        SimpleSaleActivity activity = (SimpleSaleActivity) getItem(position);
        if (activity != null) {
            // The arrow always gets the right-pointing drawable; expanded decides whether it is
            // shown at all.
            holder.ic_arrow_down.setImageResource(R.drawable.ic_arrow_right_black);
            holder.ic_arrow_down.setVisibility(expanded ? View.VISIBLE : View.GONE);
            holder.tv_activity_tips.setText(activity.activityText);
            String activityTypeText = activity.getActivityTypeText();
            // Only the first row shows the promotion label; the other rows use INVISIBLE, which
            // keeps the label's space in the layout.
            if (position == 0) {
                holder.tv_promotion_label.setVisibility(View.VISIBLE);
            } else {
                holder.tv_promotion_label.setVisibility(View.INVISIBLE);
            }
            // Without type text the type tip is hidden, any countdown of the row is stopped and
            // the plain promotion block is shown.
            if (TextUtils.isEmpty(activityTypeText)) {
                holder.tv_activity_type_tips.setVisibility(View.GONE);
                holder.ll_promotion_container.setVisibility(View.VISIBLE);
                holder.ll_limit_time_container.setVisibility(View.GONE);
                // The counter is looked up by the recycled TextView, so a countdown left over from
                // a previous item in this row is stopped.
                TimeCounterBindView staleCounter = timeCounters.remove(holder.tv_limitime);
                if (staleCounter != null) {
                    staleCounter.stop();
                }
            } else {
                holder.tv_activity_type_tips.setText(activityTypeText);
                TimeCounterBindView timeCounter = null;
                if (activity.subtractTime > 0) {
                    // The isEmpty check only skips the lookup; a missing key also yields null.
                    if (!timeCounters.isEmpty()) {
                        timeCounter = timeCounters.get((TextView) holder.tv_limitime);
                    }
                    // This is the first countdown for this TextView, so a counter is created,
                    // wired to the shared listener and stored so that later binds of the same row
                    // reuse it.
                    if (timeCounter == null) {
                        timeCounter = new TimeCounterBindView((TextView) holder.tv_limitime);
                        timeCounter.setOnTimeChangeListener(timeChangeListener);
                        timeCounters.put((TextView) holder.tv_limitime, timeCounter);
                    }
                    holder.ll_promotion_container.setVisibility(View.GONE);
                    holder.ll_limit_time_container.setVisibility(View.VISIBLE);
                    holder.tv_limitime_type.setText(activityTypeText);
                    // subtractTime is read as seconds and turned into milliseconds. The cast comes
                    // before the multiply, so the product is computed in long: for example, 90
                    // becomes 90000.
                    timeCounter.setTotalTime((long) activity.subtractTime * 1000);
                    // start is called on every bind, including for reused counters, after the new
                    // total is set.
                    timeCounter.start();
                } else {
                    holder.ll_promotion_container.setVisibility(View.VISIBLE);
                    holder.ll_limit_time_container.setVisibility(View.GONE);
                    // A row switching from countdown to plain mode drops its counter so it no
                    // longer ticks on this view.
                    timeCounter = timeCounters.remove(holder.tv_limitime);
                    if (timeCounter != null) {
                        timeCounter.stop();
                    }
                    holder.ll_limit_time_container.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }

    /**
     * Callers must refresh the list for the arrows to change.
     */
    public void expand() {
        expanded = true;
    }

    public void collapse() {
        expanded = false;
    }

    /**
     * Keyed by each row's countdown TextView. Entries leave the map only through the removals in
     * getView; stopAllCounters stops them but keeps them.
     */
    HashMap<TextView, TimeCounterBindView> timeCounters = new HashMap<TextView, TimeCounterBindView>();
    private TimeCounterBindView.OnTimeChangeUpdateViewListener timeChangeListener = new TimeCounterBindView.OnTimeChangeUpdateViewListener() {
        @Override
        public void onTimeChange(View v, long totalTime, long remainTime) {
            // Only this view-bearing callback updates text; the remaining time goes to the
            // formatter, which treats it as seconds.
            updateCountdownText(v, remainTime);
        }

        @Override
        public void onTimeChange(long totalTime, long remainTime) {

        }

    };

    /**
     * Splits a second count into hours, minutes and seconds, zero-pads each value up to 9 to two
     * digits, and writes hh:mm:ss into the view when it is a TextView.
     */
    private void updateCountdownText(View view, long incomeSecond) {
        int hour_unit = 60 * 60;
        int minute_unit = 60;
        Integer hours = (int) (incomeSecond / hour_unit);
        // For 3725 seconds: hours is 1, minutes is 62 - 60 = 2, and seconds is 3725 - 120 - 3600 =
        // 5, giving 01:02:05. Hours are not capped, so 100 hours prints as 100.
        Integer minutes = (int) (incomeSecond / minute_unit - hours * 60);// 当前秒所要显示的分
        Integer seconds = (int) (incomeSecond - minutes * 60 - hours * 3600);
        String hours_str = String.valueOf(hours);
        if (hours <= 9) {
            hours_str = 0 + "" + hours;
        }
        String minutes_str = String.valueOf(minutes);
        if (minutes <= 9) {
            minutes_str = 0 + "" + minutes;
        }
        String seconds_str = String.valueOf(seconds);
        if (seconds <= 9) {
            seconds_str = 0 + "" + seconds;
        }
        // A null or non-TextView view gets no text, though the string is still built.
        if (view != null && (view instanceof TextView)) {
            TextView tv_limitime = (TextView) view;
            tv_limitime.setText(hours_str + ":" + minutes_str + ":" + seconds_str);
        }
    }

    /**
     * Stops each stored counter but keeps its map entry, so the next getView for that row finds
     * the counter and restarts it; null values are skipped.
     */
    public void stopAllCounters() {  
        Iterator<Map.Entry<TextView, TimeCounterBindView>> iter = timeCounters.entrySet().iterator();  
        while (iter.hasNext()) {  
            Map.Entry<TextView, TimeCounterBindView> entry = (Map.Entry<TextView, TimeCounterBindView>) iter.next();  
            TimeCounterBindView val = (TimeCounterBindView) entry.getValue();  
            if (val != null) {
                val.stop();
            }
        }  
    }

    class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        @InjectView(R.id.tv_activity_type_tips)
        TextView tv_activity_type_tips;
        @InjectView(R.id.tv_activity_tips)
        TextView tv_activity_tips;
        @InjectView(R.id.ic_arrow_down)
        ImageView ic_arrow_down;
        @InjectView(R.id.tv_promotion_label)
        View tv_promotion_label;
        @InjectView(R.id.tv_limitime_type)
        TextView tv_limitime_type;
        @InjectView(R.id.tv_limitime)
        TextView tv_limitime;
        @InjectView(R.id.ll_limit_time_container)
        View ll_limit_time_container;
        @InjectView(R.id.ll_promotion_container)
        View ll_promotion_container;
    }
}
