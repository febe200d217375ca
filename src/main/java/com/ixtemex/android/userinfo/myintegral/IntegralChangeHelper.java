/*
 * Asks the server for the user's latest points change, sending the session's user id and token.
 * When the reply is a success carrying data, it shows the server's text as a toast.
 */
package com.ixtemex.android.userinfo.myintegral;

import android.content.Context;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.app.share.UserIntegralChangeProtocol;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.response.UserIntegralChangeResponse;
import com.ixtemex.android.common.util.ToastUtils;

import java.util.HashMap;

public class IntegralChangeHelper {

	public static void refreshIntegral(Context context) {
		UserIntegralChangeProtocol protocol = new UserIntegralChangeProtocol();
		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("userId", UserSession.getUserId());
		requestParams.put("token", UserSession.getUserToken());
		protocol.execute(context, requestParams, new SuccessListener<UserIntegralChangeResponse>() {

			@Override
			public void onSuccess(UserIntegralChangeResponse response) {
				// A null reply, an unsuccessful one, or one without data shows nothing, and no
				// error listener is passed to execute.
				if (response != null) {
					if (response.isSuccess() && response.data != null) {
						ToastUtils.showToast(response.data.getPointsTxt);
					}
				}
			}
		}, null);
	}

}
