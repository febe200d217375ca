/*
 * Bottom-anchored dialog that wraps a DatePicker and keeps the picked day as an eight-digit
 * yyyyMMdd string. The constructor sizes the window, inflates the layout, starts the picker either
 * on today or on a date parsed from a "yyyy年M月d日 H" string, and then seeds selectedDate once.
 * After that, each picker change rewrites selectedDate through onDateChanged, and init() returns
 * the latest value. splitAt is the small string helper that parseDate uses to cut the date text at
 * its 年, 月 and 日 markers.
 */
package com.ixtemex.android.userinfo.paymentsystem;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;

import com.evrozo.framework.core.util.DimenUtil;
import com.ixtemex.android.R;
import com.ixtemex.android.parent.dialog.ConfirmDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PaySystemDateDialog extends ConfirmDialog implements DatePicker.OnDateChangedListener {
    private String initDate;
    private DatePicker datePicker;
    /**
     * Cached by applyWindowLayout.
     */
    private Window window = null;
    private String selectedDate;
    public PaySystemDateDialog(Context context, String initDate) {
        super(context);
        this.initDate = initDate;
        setCanceledOnTouchOutside(true);
        // Runs before setContentView, so the window attributes are set before the layout is
        // inflated.
        applyWindowLayout(0, 0);
        setContentView(R.layout.paysystem_date_select_dialog);
        datePicker = (DatePicker) findViewById(R.id.datepicker);
        // Keeps the picker's inner fields from taking focus, so the date changes only by scrolling
        // and not by typed input.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        initDatePicker(datePicker);
        // onDateChanged ignores its arguments and reads the picker itself, so zeros are enough to
        // fill selectedDate with the starting date.
        onDateChanged(null, 0, 0, 0);
    }

    public void applyWindowLayout(int x, int y) {
        window = getWindow();
        window.setWindowAnimations(R.style.Ixtemex_Styled_Aminate_Dialog);
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width comes from DimenUtil's screen width, so the dialog spans the screen while its
        // height wraps the layout.
        wl.width = (int) DimenUtil.getScreenWidth(getContext(), 1);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.x = x;
        wl.y = y;
        // With BOTTOM gravity the dialog sits on the bottom edge, and y shifts it up from that
        // edge.
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    public void initDatePicker(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance();
        // On a null or empty initDate the picker starts on the current date, and initDate is
        // replaced with a text form of it. Otherwise the date is parsed from the given string.
        if (initDate == null || "".equals(initDate)) {
            initDate = calendar.get(Calendar.YEAR) + "年" + calendar.get(Calendar.MONTH) + "月"
                    + calendar.get(Calendar.DAY_OF_MONTH) + "日" + " " + calendar.get(Calendar.HOUR_OF_DAY);
        } else {
            calendar = parseDate(initDate);
        }
        // The same dialog is passed as the change listener, so every later change reaches
        // onDateChanged.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), this);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from zero, but the yyyyMMdd pattern prints them from one, so the
        // picker's month index 0 formats as "01".
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        selectedDate = sdf.format(calendar.getTime());
    }

    private Calendar parseDate(String initDate) {
        // 格式: yyyy年M月d日 H
        Calendar calendar = Calendar.getInstance();
        // The text before 日 is split at 年 into the year and a month-day part, and that part is
        // split at 月. The hour after 日 is never read.
        String datestring = splitAt(initDate, "日", "index", "front");
        String year = splitAt(datestring, "年", "index", "front");
        String monthday = splitAt(datestring, "年", "index", "back");
        String month = splitAt(monthday, "月", "index", "front");
        String day = splitAt(monthday, "月", "index", "back");
        // If a marker is missing, splitAt returns "" and Integer.valueOf throws a
        // NumberFormatException.
        int initYear = Integer.valueOf(year.trim());
        // Subtracts one to turn the written month into Calendar's zero-based month, so "3" becomes
        // index 2.
        int initMonth = Integer.valueOf(month.trim()) - 1;
        int initDay = Integer.valueOf(day.trim());
        calendar.set(initYear, initMonth, initDay);
        return calendar;
    }

    public static String splitAt(String srcStr, String pattern, String indexOrLast,
            String frontOrBack) {
        String result = "";
        int loc = 0;
        // "index" searches for the first match; any other value searches for the last.
        if (indexOrLast.equalsIgnoreCase("index"))
            loc = srcStr.indexOf(pattern);
        else
            loc = srcStr.lastIndexOf(pattern);
        // "front" keeps the text before the match; any other value keeps the text after it. With
        // no match, the result stays "".
        if (frontOrBack.equalsIgnoreCase("front")) {
            if (loc != -1)
                result = srcStr.substring(0, loc);
        } else {
            // The back part starts one character after the match, which fits the single-character
            // markers used here. For example, "3月5" split at 月 gives loc 1 and returns "5".
            if (loc != -1)
                result = srcStr.substring(loc + 1, srcStr.length());
        }

        return result;
    }

    /**
     * Returns the most recent yyyyMMdd value set by onDateChanged.
     */
    public String init() {
        return selectedDate;
    }
}
