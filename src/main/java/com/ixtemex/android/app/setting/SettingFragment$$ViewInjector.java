/*
 * Binds SettingFragment's views: inject finds lv_setting_list and btn_confirm in source by id
 * through the finder and casts them to ListView and Button, and reset sets both fields back to
 * null. findRequiredView fails if either id is missing, naming the field in the error.
 */
package com.ixtemex.android.app.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class SettingFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SettingFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_setting_list, "field 'lv_setting_list'");
        target.lv_setting_list = (ListView) view;
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
        target.btn_confirm = (Button) view;
    }

    public static void reset(SettingFragment target) {
        target.lv_setting_list = null;
        target.btn_confirm = null;
    }
}
