/*
 * Builds a flash-sale block from absolutely placed child boxes, each positioned by its x and y as
 * margins, and fills each box with a banner view from a shared item adapter. Boxes whose layout
 * carries timer settings also get a LimitTimeView. That is a row of digit views that fetches the
 * remaining seconds from a LimitTimeRequest, counts down once per second, and fetches again when
 * it reaches zero. The outer view keeps every timer in a list so it can cancel and refetch them on
 * node changes, cancel them on detach, and pass a finish listener on to them.
 */
package com.ixtemex.android.home.dynamicpage.view.containerview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.entity.ChildLayout;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.entity.LimitTime;
import com.ixtemex.android.common.entity.TitleBarBanner;
import com.ixtemex.android.common.response.LimitTimeResponse;
import com.ixtemex.android.home.dynamicpage.adapter.DContainerItemType1Adapter;
import com.ixtemex.android.home.dynamicpage.model.ContainerNode;
import com.ixtemex.android.home.dynamicpage.model.TitleBarNode;
import com.ixtemex.android.home.dynamicpage.request.LimitTimeRequest;
import com.ixtemex.android.listener.ThrottledClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时抢拼模块
 *
 */
public class DContainerWidgetType4View extends RelativeLayout implements DContainerWidgetListener {

    /******************************************************************************
     * 内部类
     ******************************************************************************/

    public static class LimitTimeView {
        /**
         * Four digit views in display order: days, hours, minutes, seconds.
         */
        TextView[] digitViews;
        /**
         * Colon separators placed between hours, minutes and seconds.
         */
        TextView[] separatorViews;
        TextView dayLabel;
        private LinearLayout container;
        private ChildLayout.Timer timerData;
        private Context context;
        private CountDownTimer countDownTimer;
        /**
         * Seconds left, as returned by the request and lowered by one on each countdown tick.
         */
        private long remainingTime;
        private OnTimeFinishListener listener;

        public interface OnTimeFinishListener {
            void onFinish2();
        }

        public LinearLayout getView() {
            return container;
        }

        /**
         * Zero or negative times are ignored, so the row keeps its last text and visibility. The
         * day digit and its label are hidden while the day count is 0, and the row becomes visible
         * on the first positive value.
         */
        private void updateText(long time) {
            if (time > 0) {
                remainingTime = time;
                String[] text = formatTime(time);

                if ("0".equals(text[0])) {
                    digitViews[0].setVisibility(GONE);
                    dayLabel.setVisibility(GONE);
                } else {
                    digitViews[0].setVisibility(VISIBLE);
                    dayLabel.setVisibility(VISIBLE);
                }
                digitViews[0].setText(text[0]);
                digitViews[1].setText(text[1]);
                digitViews[2].setText(text[2]);
                digitViews[3].setText(text[3]);

                container.setVisibility(VISIBLE);
            }
        }

        /**
         * The row starts hidden and is filled in only after the request returns a positive time.
         * Every digit shares one LayoutParams of the timer's item size, and font sizes are applied
         * in raw pixels.
         */
        public LimitTimeView(ChildLayout.Timer data, Context context) {
            this.context = context;
            timerData = data;
            container = new LinearLayout(context);
            container.setVisibility(View.GONE);
            container.setOrientation(LinearLayout.HORIZONTAL);
            digitViews = new TextView[4];
            LinearLayout.LayoutParams lpNum = new LinearLayout.LayoutParams((int) timerData.getItemwidth(),
                    (int) timerData.getItemheight());
            for (int i = 0; i < digitViews.length; i++) {
                digitViews[i] = new TextView(context);
                digitViews[i].setGravity(Gravity.CENTER);
                digitViews[i].setLayoutParams(lpNum);
                digitViews[i].setTextColor(timerData.getFontcolor());
                digitViews[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, timerData.getFontsize());
                digitViews[i].setBackgroundColor(timerData.getItemcolor());
            }
            dayLabel = new TextView(context);
            // The labels use the timer's item color as their text color, the same color the digits
            // use as their background.
            dayLabel.setTextColor(timerData.getItemcolor());
            dayLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, timerData.getFontsize());
            dayLabel.setText(" " + "天" + " ");
            separatorViews = new TextView[2];
            for (int j = 0; j < separatorViews.length; j++) {
                separatorViews[j] = new TextView(context);
                separatorViews[j].setTextColor(timerData.getItemcolor());
                separatorViews[j].setTextSize(TypedValue.COMPLEX_UNIT_PX, timerData.getFontsize());
                separatorViews[j].setText(" " + ":" + " ");
            }
            // Children are added in the order days, day label, hours, colon, minutes, colon,
            // seconds.
            container.addView(digitViews[0]);
            container.addView(dayLabel);
            container.addView(digitViews[1]);
            container.addView(separatorViews[0]);
            container.addView(digitViews[2]);
            container.addView(separatorViews[1]);
            container.addView(digitViews[3]);
            RelativeLayout.LayoutParams lpTimer = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margin array is read as left, top, right, bottom, so it must hold at least four
            // entries.
            lpTimer.leftMargin = (int) timerData.getMargin()[0];
            lpTimer.topMargin = (int) timerData.getMargin()[1];
            lpTimer.rightMargin = (int) timerData.getMargin()[2];
            lpTimer.bottomMargin = (int) timerData.getMargin()[3];
            // Alignment strings other than the ones listed add no rule, which leaves the row at
            // the parent's top left.
            if ("center".equals(timerData.getHorizontaldirection())) {
                lpTimer.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            } else if ("left".equals(timerData.getHorizontaldirection())) {
                lpTimer.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            } else if ("right".equals(timerData.getHorizontaldirection())) {
                lpTimer.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            }
            if ("center".equals(timerData.getVerticaldirectrion())) {
                lpTimer.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            } else if ("top".equals(timerData.getVerticaldirectrion())) {
                lpTimer.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            } else if ("bottom".equals(timerData.getVerticaldirectrion())) {
                lpTimer.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            }
            container.setLayoutParams(lpTimer);
            // Every LimitTimeView starts its request as soon as it is built.
            fetchLimitTime();
        }

        /**
         * Splits a count of seconds into days plus the remaining hours, minutes and seconds, and
         * pads the last three to two digits. For 90061 seconds: day = 1, hours = 25 − 24 = 1,
         * minutes = 1501 − 60 − 1440 = 1, seconds = 90061 − 60 − 3600 − 86400 = 1, giving 1, 01,
         * 01, 01.
         */
        public String[] formatTime(long limitTime) {
            String[] text = new String[4];
            int oneMinute = 60;
            int oneHour = oneMinute * 60;
            int oneDay = 24 * 3600;

            Integer day = (int) (limitTime / oneDay);
            Integer hours = (int) (limitTime / oneHour - day * 24);
            Integer minutes = (int) (limitTime / oneMinute - hours * 60 - (day * 24 * 60));
            Integer seconds = (int) (limitTime - minutes * oneMinute - hours * oneHour - (day * oneDay));

            text[0] = String.valueOf(day);
            text[1] = String.valueOf(hours);
            if (hours <= 9) {
                text[1] = "0" + hours;
            }
            text[2] = String.valueOf(minutes);
            if (minutes <= 9) {
                text[2] = "0" + minutes;
            }
            text[3] = String.valueOf(seconds);
            if (seconds <= 9) {
                text[3] = "0" + seconds;
            }

            return text;
        }

        /**
         * Does nothing when no countdown has been started yet.
         */
        public void cancelTimer() {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

        private void startCountDown() {
            // Any running timer is cancelled first, so a new fetch replaces the running countdown
            // rather than adding a second one.
            cancelTimer();
            if (remainingTime > 0) {
                // Runs for remainingTime seconds with one tick per second. Each tick lowers the
                // count by one and redraws the digits.
                countDownTimer = new CountDownTimer(remainingTime * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        updateText(--remainingTime);
                    }

                    // At zero a new request is started for the next period, the row hides until
                    // that request shows a time again, and the finish listener is told.
                    public void onFinish() {
                        fetchLimitTime();
                        container.setVisibility(GONE);
                        if (listener != null) {
                            listener.onFinish2();
                        }
                    }
                }.start();
            }
        }

        private void fetchLimitTime() {
            // The request is started from a new thread. On a successful response the stored
            // seconds are replaced, the text is drawn and the countdown restarts. A null or
            // unsuccessful response changes nothing.
            Thread t = new Thread() {
                @Override
                public void run() {
                    LimitTimeRequest protocol = new LimitTimeRequest();
                    protocol.execute(context, null, new SuccessListener<LimitTimeResponse>() {
                        @Override
                        public void onSuccess(LimitTimeResponse response) {
                            if (response != null && response.isSuccess()) {
                                // The response data is cast to LimitTime, and its limitTime is
                                // taken as seconds, since startCountDown multiplies it by 1000.
                                remainingTime = ((LimitTime) response.data).limitTime;
                                updateText(remainingTime);
                                startCountDown();
                            }
                        }
                    }, null);
                }
            };
            t.start();
        }

        public void setOnTimeChangeListener2(OnTimeFinishListener onTimeChangeListener) {
            listener = onTimeChangeListener;
        }
    }

    /******************************************************************************
     * 外部类接口
     ******************************************************************************/
    private AdapterView.OnItemClickListener onItemClickListener;
    private LimitTimeView.OnTimeFinishListener onTimeChangeListener;
    /**
     * One entry per child box that has timer settings, kept in creation order.
     */
    private List<LimitTimeView> timers = new ArrayList<>();
    private ContainerNode node;
    private DContainerItemType1Adapter adapter;

    public DContainerWidgetType4View(Context context, ContainerNode dcontainer) {
        super(context);
        timers.clear();
        this.node = dcontainer;
        // This adapter builds each box's content in showBanners and is also handed to the click
        // listener.
        adapter = new DContainerItemType1Adapter(context, dcontainer, true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The container's grid is read without a check, so it must be present. Each child layout
        // becomes one box, in array order.
        ChildLayout[] childLayouts = dcontainer.getGrid().getChildLayouts();
        if (childLayouts != null && childLayouts.length > 0) {
            for (ChildLayout childlayout : childLayouts) {
                addView(createChildItem(childlayout));
            }
        }
        // The listener built here receives box positions from the clicks set up in showBanners,
        // and updateTitleBar replaces it.
        setOnItemClickListener(new BannerItemClickListener(getContext(), node, adapter));
    }

    /**
     * Box size and position come straight from the layout, truncated to int, with x and y becoming
     * left and top margins inside this RelativeLayout. A full-size inner layout is added first so
     * showBanners finds it at index 0. Any timer row is added after it and so is drawn on top.
     */
    private ViewGroup createChildItem(ChildLayout childLayout) {
        double left = childLayout.getX();
        double top = childLayout.getY();
        double itemWidth = childLayout.getWidth();
        double itemHeight = childLayout.getHeight();
        RelativeLayout item = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) itemWidth, (int) itemHeight);
        lp.leftMargin = (int) left;
        lp.topMargin = (int) top;
        item.setLayoutParams(lp);
        item.setBackgroundColor(childLayout.getBgcolor());

        RelativeLayout middle = new RelativeLayout(getContext());
        middle.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        item.addView(middle);
        ChildLayout.Timer timerData = childLayout.getTimer();
        if (timerData != null) {
            LimitTimeView limitTime = new LimitTimeView(timerData, getContext());
            item.addView(limitTime.getView());
            // A listener set later through setOnTimeChangeListener is passed on to existing timers.
            limitTime.setOnTimeChangeListener2(onTimeChangeListener);
            // The timer is also stored as the box's tag.
            item.setTag(limitTime);
            timers.add(limitTime);
        }
        return item;
    }

    @Override
    public void showBanners(ContainerNode node, List<Banner> banners) {
        // Null or empty lists are ignored. Box i gets banner i only while i is below both the
        // adapter's count and the number of child layouts, and boxes beyond that keep what they
        // had.
        if (banners != null && banners.size() > 0) {
            adapter.setDatas(banners);
            ChildLayout[] childLayouts = node.getGrid().getChildLayouts();
            if (childLayouts != null) {
                for (int i = 0; i < getChildCount(); i++) {
                    View view = getChildAt(i);
                    if (view != null && view instanceof ViewGroup) {
                        View view1 = ((ViewGroup) view).getChildAt(0);
                        if (view1 != null && view1 instanceof ViewGroup) {
                            if (i < adapter.getCount() && i < childLayouts.length) {
                                ViewGroup viewGroup = (ViewGroup) view1;
                                // Old content is removed before the new banner view is added, so
                                // repeated calls do not stack views. The timer row sits outside
                                // this inner layout and is kept.
                                viewGroup.removeAllViews();
                                ChildLayout childlayout = childLayouts[i];
                                if (childlayout != null) {
                                    // The box index is stored under a tag key and read back on
                                    // click, so one listener class serves every box.
                                    viewGroup.setTag(Integer.MIN_VALUE, i);
                                    viewGroup.setOnClickListener(new ThrottledClickListener() {
                                        @Override
                                        public void onThrottledClick(View v) {
                                            Integer position = (Integer) v.getTag(Integer.MIN_VALUE);
                                            if (position != null && onItemClickListener != null) {
                                                // The listener gets no AdapterView and receives the
                                                // index as both position and id. onItemClickListener
                                                // is read at click time, so later replacements take
                                                // effect without rebuilding the boxes.
                                                onItemClickListener.onItemClick(null, v, position, position);
                                            }
                                        }
                                    });
                                    // The adapter builds the view for position i using the
                                    // matching child layout, and a null result leaves the box
                                    // empty.
                                    View childView = adapter.getItemView(i, null, null, childlayout);
                                    if (childView != null) {
                                        viewGroup.addView(childView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void showGoods(ContainerNode node, List<Goods> datas) {
        // 这里不需要实现展示商品数据的逻辑
    }

    @Override
    public void updateTitleBar(TitleBarNode titleBarNode, TitleBarBanner titleBarBanner) {
        // Only the click listener changes. The shared adapter and node are reused, with the title
        // bar banner added.
        setOnItemClickListener(new BannerItemClickListener(getContext(), node, adapter, titleBarBanner));
    }

    @Override
    public void onNodeChanged(ContainerNode node) {
        // Each timer is cancelled and asked for a fresh remaining time.
        for (LimitTimeView limitTime : timers) {
            limitTime.cancelTimer();
            limitTime.fetchLimitTime();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The page is rebuilt or gone, so its timers stop ticking and fetching.
        for (LimitTimeView limitTime : timers) {
            limitTime.cancelTimer();
        }
    }

    public void setOnTimeChangeListener(LimitTimeView.OnTimeFinishListener onTimeChangeListener) {
        // Stores the listener and hands it to every timer already built.
        this.onTimeChangeListener = onTimeChangeListener;
        for (LimitTimeView limitTime : timers) {
            limitTime.setOnTimeChangeListener2(onTimeChangeListener);
        }
    }
}
