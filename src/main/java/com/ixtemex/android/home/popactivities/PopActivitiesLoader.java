/*
 * Fetches the home-page popup on a background thread and, on a successful response whose data
 * carries a non-empty URL, builds a HomePagePopActivitiesDialog on the UI thread and marks it
 * ready. Nothing is shown here; the dialog decides for itself when to show, once its page has
 * loaded and the home tab root is on top. Failed, null or empty responses create no dialog.
 */
package com.ixtemex.android.home.popactivities;

import android.app.Activity;
import android.text.TextUtils;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.common.response.HomePagePopActivitiesResponse;
import com.ixtemex.android.parent.IxtemexFragment;

import java.util.HashMap;

public class PopActivitiesLoader {
	public static void load(final Activity activity, final IxtemexFragment fragment){
		Thread callback = new Thread(){
			@Override
			public void run() {
				// The request is sent with no parameters.
				HashMap<String, String> requestParams = new HashMap<String, String>();
				HomePagePopActivitiesProtocol protocol = new HomePagePopActivitiesProtocol();
				protocol.execute(activity, requestParams,
						new SuccessListener<HomePagePopActivitiesResponse>() {
							@Override
							public void onSuccess(final HomePagePopActivitiesResponse response) {
								if (response != null && response.isSuccess()) {
									if(response.data != null){
										// The dialog must be built on the UI thread; runOnUiThread
										// posts it there whatever thread onSuccess runs on.
										activity.runOnUiThread(new Runnable() {
											@Override
											public void run() {
												if(!TextUtils.isEmpty(((HomePagePopActivitiesResponse.PopActivitiesResponseData) response.data).url)){
													HomePagePopActivitiesDialog dialog = new HomePagePopActivitiesDialog(activity, fragment, ((HomePagePopActivitiesResponse.PopActivitiesResponseData) response.data).url);
													// The dialog is kept alive only by its web view
													// callbacks and by MainActivity's popup listener
													// slot, since no reference is stored here.
													dialog.markReadyToShow();
												}
											}
										});
									}					
								}
							}
						}, null);
			}
		};
		callback.start();
	}
}
