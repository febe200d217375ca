/*
 * Static helpers for screens across the app: confirm, alert, date, call and share dialogs built
 * around ConfirmDialog, phone-number checks, device and channel data for requests, and process
 * state. Dialog helpers build a dialog, wire a ViewClickCallback and show it at once, so each call
 * opens a new dialog. getChannelId caches its result in a static field, so the APK is scanned at
 * most once per process, and buildDeviceInfo and RequestSigner both read that cached value.
 * Nothing here holds state besides that field.
 */
package com.ixtemex.android.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrozo.framework.core.util.DeviceUtil;
import com.evrozo.framework.core.util.IntentUtil;
import com.evrozo.framework.core.util.NetworkUtil;
import com.ixtemex.android.R;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.app.share.ShareContent;
import com.ixtemex.android.app.share.SharePlatformSelectDialog;
import com.ixtemex.android.common.community.AppUrls;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.request.ServerHost;
import com.ixtemex.android.listener.ViewClickCallback;
import com.ixtemex.android.parent.dialog.ConfirmDialog;
import com.ixtemex.android.userinfo.paymentsystem.PaySystemDateDialog;

import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppUtil
{
   
    /**
     * Passes the caller's listener to the dialog as given, so the listener receives the button
     * events directly; unlike showMessageDialog, nothing here calls dismiss first.
     */
    public static void showCancelDialog(Context ctx, ViewClickCallback listener)
    {
      
        ConfirmDialog dialog = new ConfirmDialog(ctx);
        dialog.setMessage(R.string.orderform_cancel_dialog_text);
        dialog.setOkText(R.string.common_text_yes);
        dialog.setCancelText(R.string.common_text_no);
        dialog.setButtonListener(listener);
        dialog.show();
        
    }
    public static void showShareDialog(Activity ctx, ShareContent shareContent)
    {
    	SharePlatformSelectDialog dialog = new SharePlatformSelectDialog(ctx, shareContent);
    	dialog.show();
    }
	/**
	 * Pressing the dialog button writes the value returned by dialog.init() into inputDate, and
	 * releasing it clears inputDate to an empty string.
	 */
	public static void showDatePicker(Context ctx, final TextView inputDate ){
		
		String initDateTime="1995年1月1日 ";
		final PaySystemDateDialog dialog = new PaySystemDateDialog(ctx, initDateTime);
		dialog.setButtonListener(new ViewClickCallback(){
			@Override
			public void onViewPressed(View v)
			{ 
				inputDate.setText(dialog.init());
			}

			@Override
			public void onViewReleased(View v)
			{ 
				inputDate.setText("");
			}
		});
		dialog.show();
	}
	
	/**
	 * Both callbacks call dismiss before they forward the event, so the listener runs with the
	 * dialog already closing. A null listener is allowed, and then the buttons only close the
	 * dialog. Touching outside the dialog also cancels it.
	 */
	public static void showMessageDialog(Context ctx, String message,final ViewClickCallback listener)
    {
      
        final ConfirmDialog dialog = new ConfirmDialog(ctx); 
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setButtonListener(new ViewClickCallback()
		{
			
			@Override
			public void onViewPressed(View v)
			{ 
				dialog.dismiss();
				if(listener != null){
					listener.onViewPressed(v);
				}
			}
			
			@Override
			public void onViewReleased(View v)
			{ 
				dialog.dismiss();
				if(listener != null){
					listener.onViewReleased(v);
				}
			}
		});
        dialog.show();
    }
	
	
	public static void showAlertDialog(Context ctx, String message)
    {
      
        final ConfirmDialog dialog = new ConfirmDialog(ctx); 
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(true);
        // Hides the public cancel button so that only the ok button remains; pressing it only
        // dismisses the dialog.
        dialog.cancelButton.setVisibility(View.GONE);
        dialog.setButtonListener(new ViewClickCallback()
		{
			
			@Override
			public void onViewPressed(View v)
			{ 
				dialog.dismiss();
			}
			
			@Override
			public void onViewReleased(View v)
			{ 
			}
		});
        dialog.show();
    }
	public static void clearSession(Context ctx){
		((IxtemexApplication)IxtemexApplication.getInstance()).getDevelopModeHelper().show(ctx); 
    }
	public static void clearImageCache(Context ctx){
    }
	
	public static void callCustomService(Context ctx)
    { 
        final String phoneNum=AppUrls.getServicePhone();
        if(!TextUtils.isEmpty(phoneNum))
        {
            // The dialog text shows the number as stored, but dashes are removed for dialing, so
            // "12-34" is dialed as "1234". An empty number shows nothing.
            showCallDialog(ctx,ctx.getString(R.string.call_custom_service_message, phoneNum),phoneNum.replace("-", ""));
        }
    }
    
    public static void showCallDialog(final Context ctx, String message,final String phoneNum)
    {
        if(!TextUtils.isEmpty(phoneNum)) {
            final Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("tel:"+phoneNum));
            // Checks once, before the dialog is shown, whether any activity can handle the tel:
            // intent. If none can, the cancel button is hidden and the ok button does nothing.
            final boolean canPhoneCall=IntentUtil.canResolveIntent(ctx, intent);
            
            ConfirmDialog dialog = new ConfirmDialog(ctx);
            dialog.setMessage(message);
            dialog.setButtonListener(new ViewClickCallback()
            {
                
                @Override
                public void onViewPressed(View v)
                { 
                    if(canPhoneCall)
                    {
                        ctx.startActivity(intent);
                    }
                }
                
                @Override
                public void onViewReleased(View v)
                { 
                }
            });
            dialog.setCancelVisible(canPhoneCall);
            dialog.show();
            
        }
    }
	public static void confirmClearImageCache(final Context ctx,final View.OnClickListener listener){
		ConfirmDialog dialog=new ConfirmDialog(ctx);
		dialog.setMessage("您确定要清空图片缓存？");
		dialog.setButtonListener(new ViewClickCallback(){

			@Override
			public void onViewPressed(View v) { 
				// Runs in this order on the same call: show progress, run the caller's listener,
				// clear the cache, then hide progress.
				IxtemexApplication.showProgress(ctx, "正在为您清空缓存…");
				if(listener!=null){
					listener.onClick(v);
				}
				CacheUtils.clearCache(ctx);
				IxtemexApplication.hideProgress();
			}

			@Override
			public void onViewReleased(View v) { 
			}
			
		});
		dialog.show();
	}
    /**
	 * 弹框提示<br><i>“其他小区正在加紧开放”</i>
	 * @param ctx
	 */
	public static void showComingSoonDialog(final Context ctx){
    	final ConfirmDialog dialog=new ConfirmDialog(ctx);
		dialog.setCancelVisible(false);
		// The cast requires okButton's layout params to be LinearLayout.LayoutParams. The margins
		// of 120 are raw pixels, not dp.
		LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) dialog.okButton.getLayoutParams();
		params.gravity=Gravity.CENTER;
		params.leftMargin=params.rightMargin=120;
		dialog.okButton.setLayoutParams(params);
		dialog.setMessage("其他小区正在加紧开放");
		dialog.setButtonListener(new ViewClickCallback(){
			
			@Override
			public void onViewReleased(View v) {
			}
			
			@Override
			public void onViewPressed(View v) {
				
			}
		});
		dialog.show();
    }
    /**
     * Matches exactly 11 digits that start with 1: "13800000000" passes, while "1380000000" (10
     * digits) fails. mobiles must not be null.
     */
    public static boolean isValidMobile(String mobiles)
    {
        Pattern p = Pattern.compile("^1\\d{10}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
    
	/**
	 * Cached channel id. The "0" fallback is non-empty, so a failed or unmatched scan is also
	 * cached and never repeated.
	 */
	private static String channelName;

	// 渠道号取自APK中 META-INF/ixtemex_channel_ 开头的条目名，找不到时为 "0"
	public static String getChannelId(Context context) { 
		if (TextUtils.isEmpty(channelName)) {
			ApplicationInfo appinfo = null;
			appinfo = context.getApplicationInfo();
			String sourceDir = appinfo.sourceDir;
			// Set before the scan, so an IOException or an APK with no matching entry leaves "0"
			// as the result.
			channelName = "0";
			ZipFile zipfile = null;
			try {
				zipfile = new ZipFile(sourceDir);
				Enumeration<?> entries = zipfile.entries();
				while (entries.hasMoreElements()) {
					ZipEntry entry = ((ZipEntry) entries.nextElement());
					String entryName = entry.getName(); 
					if (entryName.startsWith("META-INF/ixtemex_channel_")) {
						// The rest of the entry name is the channel id:
						// "META-INF/ixtemex_channel_abc" gives "abc".
						channelName = entryName.replace("META-INF/ixtemex_channel_", "");
						// The first matching entry in the zip's order wins; any later matches are
						// ignored.
						break;
					}
				} 
			} catch (IOException e) {
				e.printStackTrace();
			} finally{
				if(zipfile != null){
					try {
						zipfile.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} 
		}
		return channelName;
	}
    
    
	public static int getAppId(){
		return 1;
	}
	public static String buildDeviceInfo(Context context){

		// Pairs are appended with no separator between them, so the output begins
		// "appId=1clientVer=…". Unlike RequestSigner's default params, uuid and communityId are
		// not included.
		StringBuffer sb = new StringBuffer();
		sb.append("appId=" + AppUtil.getAppId());
		sb.append("clientVer=" + NetworkUtil.getVersionName(context));
		sb.append("imei=" + DeviceUtil.getImei(context));
		sb.append("macAddr=" + DeviceUtil.getMacAddress(context));
		sb.append("model=" + DeviceUtil.getModel());
		sb.append("osVer=" + DeviceUtil.getOsVersion());
		sb.append("chanId=" + getChannelId(context));
		sb.append("operator=" + NetworkUtils.getOperatorType(context));
		sb.append("nettype=" + NetworkUtils.getNetworkTypeCode(context));
		return sb.toString();
	}

	public static boolean isNetworkConnected() {
		return NetworkUtil.isNetworkAvailable(IxtemexApplication.getInstance());
	}


	public static boolean isLoggedIn() {
		return UserSession.isLoggedIn();
	}

	/**
	 * 是否开放在预览服务器上的功能-登录用户+预览地址
	 *
	 * @return
	 */
	public static boolean isFeatureEnabled() {
		return isLoggedIn() && ServerHost.isPreviewHost();
	}


	/**
	 * 判断当前程序是否在后台运行
	 * @param context
	 * @return
	 */
public static boolean isAppInBackground(Context context) {
		
		// Only the process whose name equals the package name is checked. Only
		// IMPORTANCE_BACKGROUND counts as background; any other importance, or no matching
		// process, returns false.
		boolean isAppInBackground = false;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

		for (RunningAppProcessInfo process : appProcesses) {
			if (process.processName.equals(context.getPackageName())) {
				if (process.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					isAppInBackground = true;
				}
				break;
			}
		}
		return isAppInBackground;
	}

	/**
	 * Ends the app: the package's background processes, then this process.
	 */
	public static void killApp(String packageName) {
		ActivityManager activityManager = (ActivityManager) IxtemexApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.killBackgroundProcesses(packageName);
		// Killing this process comes last, because no code after it runs.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
