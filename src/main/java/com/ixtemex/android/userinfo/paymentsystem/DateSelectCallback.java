/*
 * Contract for reporting a chosen date string and reading it back.
 */
package com.ixtemex.android.userinfo.paymentsystem;

public interface DateSelectCallback {
    public void onDateSelected(String date);

    public String getSelectedDate();

}
