/*
 * Central entry point for the login state and the locally stored user profile, plus input checks
 * used by login and address forms. login and loginWithAccount first write the profile into
 * UserInfoPreferences and then set the login flag in SessionManager. After that they trigger tips
 * loading and push binding. logout reverses the flag, blanks the token and user id, and notifies
 * the cart, user-info listeners, push and event tracking. The check methods show a toast on
 * failure and return a boolean, while the validate methods return an error message, or an empty
 * string when the input is valid.
 */
package com.ixtemex.android.common.community;

import android.content.Context;
import android.text.TextUtils;

import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.app.comment.NewCommentTipsLoader;
import com.ixtemex.android.app.push.PushHelper;
import com.ixtemex.android.common.constants.SessionManager;
import com.ixtemex.android.common.constants.StoragePaths;
import com.ixtemex.android.common.response.UserAccountResponse;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.shoppingcart.ShoppingcartHelper;
import com.ixtemex.android.userinfo.UserInfoManager;
import com.ixtemex.android.userinfo.tips.TipsHelper;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserSession {

	public static boolean isLoggedIn() {
		return SessionManager.getInstance().isLogin();
	}
	/**
	 * Only the token and user id are blanked here. The user name, nickname, phone and avatar URL
	 * stay stored, so getNickname still returns the old value after logout.
	 */
	public static void logout() {

		SessionManager.getInstance().setLogin(false);
		UserInfoPreferences.getInstance().saveToken("");
		UserInfoPreferences.getInstance().saveUserId("");

		ShoppingcartHelper.notifyCartChanged();

		UserInfoManager.getInstance().notifyLogout();

		PushHelper.bindClientIdAsGuest(IxtemexApplication.getContext());

		TriggerEventSender.sendViewEvent(IxtemexApplication.getContext(), null, "loggedOut", -1, null);
	}

	/**
	 * Empty tokens are ignored, so a previously stored confirm token is kept rather than cleared.
	 */
	public static void saveConfirmToken(
			String confirmToken) {
		if (!TextUtils.isEmpty(confirmToken)) {
			SessionManager.getInstance().setConfirmToken(confirmToken);
		}
	}

	/**
	 * This returns the SessionManager confirm token, which is separate from the preference-stored
	 * token returned by getUserToken.
	 */
	public static String getToken() {
		return SessionManager.getInstance().getConfirmToken();
	}

	/**
	 * The profile is saved before the login flag is set, so code reacting to the flag already sees
	 * the new values. Empty arguments leave the old stored values in place.
	 */
	public static void login(String userName, String token, String userId, String phone) {

		saveUserInfo(userName, token, userId, phone);

		SessionManager.getInstance().setLogin(true);

		TipsHelper.loadTips(null);
		PushHelper.bindClientIdAndUser(IxtemexApplication.getContext());

		TriggerEventSender.sendViewEvent(IxtemexApplication.getContext(), null, "login", -1, null);
	}

	/**
	 * Unlike login, this loads new-comment tips instead of TipsHelper tips and sends no login
	 * event.
	 */
	public static void loginWithAccount(UserAccountResponse.UserAccountResponseData userinfo) {
		saveAccountInfo(userinfo);
		SessionManager.getInstance().setLogin(true);
		NewCommentTipsLoader.loadNewCommentTips(null);
		PushHelper.bindClientIdAndUser(IxtemexApplication.getContext());
	}

	public static void loginAndMergeCart(String userName, String token, String userId, String phone) {
		login(userName, token, userId, phone);
		// The cart sync runs only after login has stored the credentials and set the flag.
		ShoppingcartHelper.syncCartToServer();
	}

	public static String getUserToken() {
		return UserInfoPreferences.getInstance().getToken();
	}

	public static String getUserId() {
		return UserInfoPreferences.getInstance().getUserId();
	}

	public static String getUsername() {
		return UserInfoPreferences.getInstance().getUsername();
	}

	/**
	 * Falls back from nickname to phone, and then to a fixed placeholder string, so the result is
	 * never empty.
	 */
	public static String getNickname() {
		String usernickname = UserInfoPreferences.getInstance().getNickname();
		if (TextUtils.isEmpty(usernickname)) {
			usernickname = UserInfoPreferences.getInstance().getPhone();
			if (TextUtils.isEmpty(usernickname)) {
				usernickname = "用户昵称";
			}
		}
		return usernickname;
	}

	public static String getPhone() {
		return UserInfoPreferences.getInstance().getPhone();
	}

	public static void savePhone(String phone) {
		if (!TextUtils.isEmpty(phone)) {
			UserInfoPreferences.getInstance().savePhone(phone);
		}
	}

	public static void saveNickname(String nickname) {
		UserInfoPreferences.getInstance().saveNickname(nickname);
	}

	/**
	 * Each field is written only when it is non-empty, so a partial login response does not erase
	 * stored values.
	 */
	static void saveUserInfo(String userName, String token, String userId, String phone) {
		if (!TextUtils.isEmpty(userName)) {
			UserInfoPreferences.getInstance().saveUsername(userName);
		}

		if (!TextUtils.isEmpty(token)) {
			UserInfoPreferences.getInstance().saveToken(token);
		}

		if (!TextUtils.isEmpty(userId)) {
			UserInfoPreferences.getInstance().saveUserId(userId);
		}

		if (!TextUtils.isEmpty(phone)) {
			UserInfoPreferences.getInstance().savePhone(phone);
		}

	}

	static void saveAccountInfo(UserAccountResponse.UserAccountResponseData userinfo) {
		if (userinfo != null) {
			if (!TextUtils.isEmpty(userinfo.nickName)) {
				UserInfoPreferences.getInstance().saveNickname(userinfo.nickName);
			}

			// phoneNumber is stored twice, once as the user name and once as the phone.
			if (!TextUtils.isEmpty(userinfo.phoneNumber)) {
				UserInfoPreferences.getInstance().saveUsername(userinfo.phoneNumber);
			}

			if (!TextUtils.isEmpty(userinfo.token)) {
				UserInfoPreferences.getInstance().saveToken(userinfo.token);
			}

			if (!TextUtils.isEmpty(userinfo.userId)) {
				UserInfoPreferences.getInstance().saveUserId(userinfo.userId);
			}

			if (!TextUtils.isEmpty(userinfo.phoneNumber)) {
				UserInfoPreferences.getInstance().savePhone(userinfo.phoneNumber);
			}
		}
	}

	/**
	 * The length is checked before the pattern, so the pattern only rejects characters outside
	 * printable ASCII 0x21–0x7E. For example, "abc 123" has length 7 but fails because of the
	 * space.
	 */
	public static String validatePassword(String password) {
		String msg = "";
		if (TextUtils.isEmpty(password)) {
			msg = "密码不能为空";
		} else if (password.length() < 6 || password.length() > 20) {
			msg = "密码需设置为6-20位";
		} else {
			String passRegex = "^[\\x21-\\x7E]{6,20}$";
			Pattern p = Pattern.compile(passRegex);
			Matcher m = p.matcher(password);
			if (!m.matches()) {
				msg = "密码不允许含有特殊字符";
			}
		}
		return msg;
	}

	/**
	 * Shows the validatePassword message as a toast and returns false when the password is
	 * invalid.
	 */
	public static boolean checkPasswordValid(String password) {
		String msg = validatePassword(password);
		if (!TextUtils.isEmpty(msg)) {
			ToastUtils.showMessage(msg);
			return false;
		}
		return true;
	}

	/**
	 * An empty return value means the number is valid; any other value is a message ready to show.
	 */
	public static String validateMobile(String mobiles) {
		if (TextUtils.isEmpty(mobiles)) {
			return "手机号不能为空，请重新设置";
		} else {

			boolean phoneNum = AppUtil.isValidMobile(mobiles);
			if (!phoneNum) {
				return IxtemexApplication.getContext().getString(R.string.phone_num_not_right);
			}
		}
		return "";
	}

	public static boolean checkMobileValid(String mobiles) {
		String msg = validateMobile(mobiles);
		if (!TextUtils.isEmpty(msg)) {
			ToastUtils.showMessage(msg);
			return false;
		}
		return true;
	}

	/**
	 * Unlike validateMobile, there is no separate empty check here, and the toast text is supplied
	 * by the caller.
	 */
	public static boolean checkMobileOrToast(String mobiles, String msg) {
		boolean is_right = true;
		boolean phoneNum = AppUtil.isValidMobile(mobiles);
		if (!phoneNum) {
			is_right = false;
			ToastUtils.showMessage(msg);
		}
		return is_right;
	}

	/**
	 * toast is a string resource id, shown when msg is empty.
	 */
	public static boolean checkNotEmptyOrToast(String msg, int toast) {
		boolean is_right = true;
		if (TextUtils.isEmpty(msg)) {
			is_right = false;
			ToastUtils.showToastRes(toast);
		}
		return is_right;
	}

	public static boolean checkNameValid(Context ctx, String name, String from) {
		if (name == null || "".equals(name)) {
			ToastUtils.showToast(from + ctx.getString(R.string.not_allow_null));
			return false;
		}
		String passRegex = "^[\u4e00-\u9fa5_a-zA-Z0-9-]{1,40}$";// 只能汉字、字母、数字、_和-
		Pattern p = Pattern.compile(passRegex);
		int len = -1;
		try {
			len = name.getBytes("gbk").length; // 一个汉字两个字符
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String msg = null;
		Matcher m1 = p.matcher(name);
		// The nickname rule is chosen by comparing the trimmed label with the nickName resource;
		// any other label uses the consignee rule. The nickname needs 4–20 GBK bytes, so "张三" (4
		// bytes) passes and "ab" (2) fails. If encoding fails, len stays -1 and both ranges reject
		// it.
		if (from.trim().equals(ctx.getString(R.string.nickName))) {
			if (!m1.matches() || len < 4 || len > 20) {
				msg = ctx.getString(R.string.user_nickname_modify_tips);
			}
		} else {
			if (!m1.matches() || len < 1 || len > 40) {
				msg = ctx.getString(R.string.user_consignee_modify_tips);
			}
		}
		if (msg != null) {
			ToastUtils.showToast(from + "为" + msg);
		}
		return msg == null;
	}

	public static boolean checkPhoneValid(Context ctx, String phone) {
		boolean isMatch = true;
		// Accepts landlines such as "010-12345678", where the area code "010" is matched by 0, 1
		// and one lazy digit. It also accepts 11-digit mobiles starting with 1, such as
		// "13812345678".
		String passRegex = "^(0[1-9]\\d{1,2}?-?)?\\d{7,8}$|^1[3-5,78]{1}[0-9]{9}$";// 只能数字-
		Pattern p = Pattern.compile(passRegex);
		Matcher m1 = p.matcher(phone);
		if (!m1.matches()) {
			ToastUtils.showToast(ctx.getString(R.string.receiver_phone_wrong));
			isMatch = false;
		}
		return isMatch;
	}

	/**
	 * The result is inverted compared with the other checks: true means the address is empty and a
	 * toast was shown.
	 */
	public static boolean checkAddressEmpty(Context ctx, String adr) {
		boolean isEmpty = false;
		if (TextUtils.isEmpty(adr)) {
			isEmpty = true;
			ToastUtils.showToast(ctx.getString(R.string.receiver_addr_null));
		}
		return isEmpty;
	}

	/**
	 * 替换中间4位为****
	 */
	public static String maskPhone(String phone) {
		// Keeps the first 3 characters and everything from index 7, masking indices 3–6, so
		// "13812345678" becomes "138****5678". Input of 7 characters or fewer, or an empty string,
		// yields "".
		String retPhone = "";
		int lastIndexNum = 7;
		if (!TextUtils.isEmpty(phone) && phone.length() > lastIndexNum) {
			retPhone = phone.substring(0, 3) + "****" + phone.substring(lastIndexNum, phone.length());
		}
		return retPhone;
	}
	
	/**
	 * The file name depends on the current user id. After logout the id is "", which gives
	 * "avatar_.jpg".
	 */
	public static String getAvatarFilePath(){
		String suffix = ".jpg";
		return StoragePaths.userInfoDir + "avatar_" + getUserId()+ suffix;
	}
	
	/**
	 * One fixed temp path shared by all users, so each new temp image overwrites the previous one.
	 */
	public static String getAvatarTempPath(){
		String suffix = ".jpg";
		return StoragePaths.userInfoDir + "avatar_temp" + suffix;
	}
	
	/**
	 * 保存头像地址
	 */
	public static void saveAvatarUrl(String url){
		UserInfoPreferences.getInstance().saveAvatarUrl(url);
	}
	
	/**
	 * 取用户头像的url
	 */
	public static String getAvatarUrlValue(){
		return UserInfoPreferences.getInstance().getAvatarUrl();
	}

}
