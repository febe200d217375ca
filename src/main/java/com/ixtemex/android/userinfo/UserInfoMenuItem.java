/*
 * Defines the user page menu: each constant carries its icon, its title and the fragment that a
 * tap opens, and the constant order is the row order in the list. The adapter and click handler
 * tell rows apart by comparing titles.
 */
package com.ixtemex.android.userinfo;

import com.ixtemex.android.R;
import com.ixtemex.android.app.feedback.FeedbackFragment;
import com.ixtemex.android.app.myinvitecode.MyInviteCodeFragment;
import com.ixtemex.android.app.setting.SettingFragment;
import com.ixtemex.android.parent.IxtemexFragment;

public enum UserInfoMenuItem {
	myshare(R.drawable.ic_share_button, "邀请享礼包", MyInviteCodeFragment.class),
	feedback(R.drawable.ic_feedback, "意见反馈", FeedbackFragment.class),
	setting(R.drawable.ic_userinfo_setting, "设置", SettingFragment.class),;

	public int iconRes;
    public String title;
    public Class<? extends IxtemexFragment> targetFragment;

    UserInfoMenuItem(int iconRes, String title, Class<? extends IxtemexFragment> targetFragment){
        this.iconRes = iconRes;
        this.title = title;
        this.targetFragment = targetFragment;
    }
}
