/*
 * Defines the account-and-security menu entries. Each entry pairs an icon resource, a display
 * title, the fragment class opened on tap, and a count. Enum constants are single shared
 * instances, so a count written on one constant is seen everywhere that constant is held.
 */
package com.ixtemex.android.userinfo.accountandsecurity;

import com.ixtemex.android.R;
import com.ixtemex.android.app.comment.GetUserCommentListFragment;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress.UserInfoDeliveryAddressListFragment;
import com.ixtemex.android.userinfo.accountandsecurity.personalinfo.PersonalInfoFragment;
import com.ixtemex.android.userinfo.accountandsecurity.pwdmanager.UserPwdSecuritySettingFragment;

public enum AccountMenuItem {

	personinfo(R.drawable.ic_userinfo_person_info, "个人资料", PersonalInfoFragment.class,
			0),

	receiveadr(R.drawable.ic_userinfo_receive_addr, "收货地址", UserInfoDeliveryAddressListFragment.class,
			0),

	pwdmanager(R.drawable.ic_userinfo_pwd_manager, "安全中心", UserPwdSecuritySettingFragment.class,
			0),

	mymes(R.drawable.ic_userinfo_mes, "消息中心", GetUserCommentListFragment.class,
			0);

	public int iconRes;
	public String title;
	/**
	 * This count is public and mutable, and every entry starts at 0.
	 */
	public int count;
	public Class<? extends IxtemexFragment> fragmentClass;

	private AccountMenuItem(int icon, String title,
			Class<? extends IxtemexFragment> fragmentClazz, int count) {
		this.iconRes = icon;
		this.title = title;
		this.fragmentClass = fragmentClazz;
		this.count = count;
	}
}
