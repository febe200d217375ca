/*
 * Lists the settings rows in display order, because the adapter loads values(); each constant
 * holds the row's title and its left icon.
 */
package com.ixtemex.android.app.setting;

import com.ixtemex.android.R;

public enum SettingItem {

    message_push("接收消息通知", R.drawable.ic_setting_message_push),
    clear_cache("清空缓存", R.drawable.ic_setting_clear_cache),
    check_update("检查更新", R.drawable.ic_setting_check_update),
    about("关于我们", R.drawable.ic_setting_about_us);

    public String title;
    public int iconRes;

    SettingItem(String name, int iconRes) {
        this.title = name;
        this.iconRes = iconRes;
    }
}
