/*
 * Rows of the personal-info list in display order; each type equals the constant's ordinal, and
 * nameResId is the string resource for the row's title.
 */
package com.ixtemex.android.userinfo.accountandsecurity.personalinfo;

import com.ixtemex.android.R;

public enum PersonalInfoItem {

    Avatar(0, R.string.user_info_change_avatar),
    NickName(1, R.string.user_info_nick_name),
    Sex(2, R.string.user_info_sex),
    Birthday(3, R.string.user_info_birth);


    PersonalInfoItem(int type, int nameRes) {
        this.type = type;
        this.nameResId = nameRes;
    }

    public int type;
    public int nameResId;
}
