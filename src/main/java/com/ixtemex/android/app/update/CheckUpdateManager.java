/*
 * Runs an app-update check from request to install. A background HandlerThread sends the check
 * request, and the success callback caches the response data and decides whether and how to show
 * the prompt dialog. The confirm button then either installs an already-complete file or enqueues
 * it with the system DownloadManager. A receiver registered on the application context catches
 * download completion and installs after comparing package name and signers with the installed
 * app. checkUpdate must come first because it sets up the context, thread, request, dialog and
 * receiver; each finished path calls releaseResources to tear down the receiver and thread.
 */
package com.ixtemex.android.app.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.parent.handler.RemovingHandler;
import com.evrozo.framework.core.util.NetworkUtil;
import com.evrozo.framework.core.util.StorageUtils;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.common.response.CheckUpdateResponse;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.listener.ViewClickCallback;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;

/**
 * 检查更新的Manager类，目的是对外提供一个检查更新(包括显示升级提示、下载安装升级包)的统一API，把检查更新所需的资源(如对话框、请求等)封装在Manager内部，避免外部了解检查更新所需的资源组件。
 * 
 */
public class CheckUpdateManager {

	/** 更新提示对话框，点击确认按钮下载apk文件，点击取消按钮取消本次提示 */
    private UpdatePromptDialog promptDialog;
    
	/** 执行检查更新请求的线程 */
	private HandlerThread handlerThread;

    private UpdateListener updateListener;
    
	private RemovingHandler handler;
	
	private CheckUpdateRequest updateRequest;
	
	/** 通过此回调方法获取检查更新的响应数据 */
	private SuccessListener<CheckUpdateResponse> requestCallback = new SuccessListener<CheckUpdateResponse>() {

		@Override
		public void onSuccess(CheckUpdateResponse response) {
			// A failed or null response clears the cached data and releases the receiver and
			// thread, so the next check sends a fresh request.
			if (response != null && response.isSuccess()){
				// Cached here; while it is non-null, later checks reuse it and skip the network
				// request.
				updateData = response.data;
				showUpdateDialog();
			} else {
				updateData = null;
				releaseResources();
			}
		}
	};
	
	/** 监听下载完成，下载完成后安装升级包 */
	private CompleteReceiver completeReceiver;
    
	/** 本类单例 */
    private static CheckUpdateManager instance = null;

    /**
     *  本次检查更新返回的服务端响应数据，包含下载url、文件大小、更新描述等信息
     *  通过该类数据对象便可判断是否有更新、是否强制升级
     *  */
    private CheckUpdateResponse.CheckUpdateResponseData updateData;
    
    /** 升级包下载目录 */
    private final String downloadDir = "/Maplecart/Download/";

    /**
     * Computed once, on the first startDownload, then reused by every size check and install.
     */
    private String apkPath = null;

    DownloadManager downloadManager;

    private final String className = CheckUpdateManager.class.getName();

    /**
     * Fallback id used when the completion broadcast carries no download-id extra.
     */
    private final int defaultValue = 0;
    
	/**
	 * Id returned by enqueue; 0 means nothing has been enqueued, which startProgressPolling treats
	 * as a no-op.
	 */
	private long downloadId = 0;
	
	/** 从提示可选升级过来的升级 */
	public final int FROM_CHECK_TIPS = 0;
	
	/** 手动点击应用内升级按钮发起的升级检查 */
	public final int FROM_MANUAL = 1;
	
	/** 检查更新请求的来源 */
	private int fromSource = FROM_CHECK_TIPS;

    private Context context;

	/** 下载完成的receiver是否已注册 */
	private boolean receiverRegistered = false;
	
	/**
	 * Only gates showPrompt, the manual-check path; forced and tips prompts call show directly.
	 * startCheck resets it to true.
	 */
	private boolean promptEnabled = true;
	
	public void setUpdateListener(UpdateListener listener){
		this.updateListener = listener;
	}
	
	private void showPrompt(){
		if (promptEnabled)
			promptDialog.show();
	}
	
	public void setPromptEnabled(boolean isEnabled){
		this.promptEnabled = isEnabled;
	}
	
	public void dismissPrompt(){
		if (promptDialog != null) {
			promptDialog.dismiss();
			promptDialog = null;
		}
	}
	
	public static CheckUpdateManager getInstance(){
	    if (instance == null) {
	        instance = new CheckUpdateManager();
	    }
	    return instance;
	}
	
	private CheckUpdateManager(){
	    
	}
	
	/**
	 * Builds the thread and its handler only when no thread exists. quitHandlerThread nulls the
	 * thread, so the next check gets a new handler bound to the new looper.
	 */
	private void initHandlerThread(){
		if (handlerThread == null){
			handlerThread = new HandlerThread("update");
			handlerThread.start();
			handler = new UpdateHandler(handlerThread.getLooper());
		}
	}

	/**
	 * 检查更新
	 */
	public void checkUpdate(Context ctx, int from){
		// Without a network, only a toast is shown and no state changes.
		if (NetworkUtil.isNetworkAvailable(ctx))
		    startCheck(ctx, from);
		else
			ToastUtils.showToastRes(R.string.no_network_toast);
	}

	/**
	 * 外部调用时，可以判断当前是否有新版本
	 * @return 是否有新版本
	 */
	public boolean hasUpdate(){
		// Returns false until a successful response has been cached.
		return updateData != null ? updateData.needUpgraade(context) : false;
	}
	
	/**
	 * When no upgrade is needed, a manual check toasts the latest-version message before
	 * releasing. When one is needed, tips-sourced checks show only tips upgrades: forced ones get
	 * a non-cancelable dialog whose cancel reads exit, and optional ones show only once the tips
	 * interval has passed. Manual checks go through showPrompt with a cancelable dialog.
	 */
	private void showUpdateDialog(){
		if (updateData != null) {
		    String updateContent = updateData.content;
			// 需要升级，显示升级对话框，点击确认按钮后开始下载Apk到本地；若升级包已下载，直接安装
		    if (updateData.needUpgraade(context)) {
		    	if (updateListener != null)
		    		updateListener.onUpdateAvailable(true);
		        // startCheck creates the dialog before the request, but dismissPrompt may have
		        // cleared it since; then nothing is shown and resources stay held.
		        if (promptDialog != null) {
		        	promptDialog.setContent(updateContent);
		        	if (TextUtils.isEmpty(updateData.title))
		        		promptDialog.setTitleRes(R.string.update_dialog_title);
		        	else
		        		promptDialog.setTitle(updateData.title);
		        	if (fromSource == FROM_CHECK_TIPS){
		        		if (updateData.isTipsUpgrade()){
		        			if (updateData.isForceUpgrade()){
		        				// 强制升级：对话框不可取消，取消按钮显示为退出
		        				recordTipsTime();
		        				promptDialog.setDismissEnabled(false);
		        				promptDialog.setCancelable(false);
		        				promptDialog.setCancelText(R.string.update_dialog_exit);
		        				promptDialog.show();
		        			} else {
		        				promptDialog.setDismissEnabled(true);
		        				promptDialog.setCancelable(true);
		        				// Example: interval 86400, last prompt at 1000, now 50000,
		        				// difference 49000 < 86400, so nothing is shown and resources are
		        				// released.
		        				if (isTipsExpired(updateData.getTipsTime(), AppSettings.getUpdateTipsTime())){
		        					recordTipsTime();
		        					promptDialog.setCancelText(R.string.update_dialog_delay);
		        					promptDialog.show();
		        				} else
		        					releaseResources();
		        			}
		        		} else
		        			releaseResources();
		        	} else {
	        			promptDialog.setDismissEnabled(true);
	        			promptDialog.setCancelable(true);
	        			promptDialog.setCancelText(R.string.update_dialog_delay);
	        			showPrompt();
		        	}
		        }
		    } else {
		    	if (fromSource != FROM_CHECK_TIPS)
		    		ToastUtils.showLongToast(context.getString(R.string.latest_version));
		    	releaseResources();
		    }
		}
	}

	/**
	 * A new context drops both dialogs so they are rebuilt on it. The context must be set before
	 * the dialog and receiver are created, and the handler must exist before the message is sent.
	 */
	private void startCheck(Context ctx, int from) {
		if (ctx != this.context) {
			promptDialog = null;
			downloadDialog = null;
		}
		this.context = ctx;
		fromSource = from;
		initHandlerThread();
		initUpdateRequest();
		initPromptDialog();
		registerReceiver();
		setPromptEnabled(true);
		if (updateData != null)
			showUpdateDialog();
		else
			handler.sendEmptyMessageAfterRemove(0);
	}

	private void initUpdateRequest(){
		if (updateRequest == null) {
			updateRequest = new CheckUpdateRequest();
		}
	}

	private void initPromptDialog(){
		if (promptDialog == null){
			promptDialog = new UpdatePromptDialog(context);
			promptDialog.setButtonListener(new ViewClickCallback() {
				
				@Override
				public void onViewPressed(View v) {
					// startDownload installs a complete file or enqueues one. Only a forced
					// upgrade that is still downloading swaps the prompt for a progress dialog and
					// starts polling; an optional download continues without UI.
					if (updateData.needUpgraade(context)) {
						/**
						 * 下载apk到本地；强制升级时显示下载进度对话框
						 */
						IxtemexLogger.info(className, "升级");
						startDownload();
						if (!isApkDownloaded() && updateData.isForceUpgrade()){
							dismissPrompt();
							initDownloadDialog();
							showDownloadDialog();
							startProgressPolling(downloadId);
						}
					}
				}

				@Override
				public void onViewReleased(View v) {
					/**
					 * 取消本次升级；强制升级时通知监听者
					 */
					IxtemexLogger.info(className, "取消");
					// Unregistering the completion receiver here means an already enqueued
					// download will not trigger installation.
					releaseResources();
					if (updateData.isForceUpgrade() && updateListener != null)
						updateListener.onCancel();
				}
			});
		}
	}
	
	/**
	 * 下载apk到本地，若升级包已下载则直接安装
	 */
	private void startDownload(){
		// The public directory is created first because the request's destination points into it.
		File path = Environment.getExternalStoragePublicDirectory(downloadDir);
		if (path != null && !path.exists())
			path.mkdirs();
		// Example: version 2.1 gives xqkd_v2.1.apk.
		String downloadFileName = "xqkd_v" + updateData.version + ".apk";
		if (apkPath == null){
			// External root plus the download dir and file name; the doubled separators this
			// produces are accepted by file paths.
			StringBuilder builder = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
				.append(File.separator).append(downloadDir).append(File.separator).append(downloadFileName);
			apkPath = builder.toString();
		}
		if (isApkDownloaded())
			installApk(context, apkPath);
	    else {
	    	if (!StorageUtils.isExternalStorageAvailable())
	    		ToastUtils.showLongToastRes(R.string.sdcard_not_exist);
	    	else {
				downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
				Uri resource = Uri.parse(updateData.downloadUrl);
				DownloadManager.Request request = new DownloadManager.Request(resource);
				// Allows both Wi-Fi and mobile data, and hides the entry from the Downloads UI.
				request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
				request.setVisibleInDownloadsUi(false);
				request.setDestinationInExternalPublicDir(downloadDir, downloadFileName);
				// Stored so the receiver ignores other downloads' broadcasts and polling queries
				// this one.
				downloadId = downloadManager.enqueue(request);
	    	}
	    }
	}
	
	/** 检查升级包是否已下载，校验文件大小 */
	private boolean isApkDownloaded(){
		// A file counts as complete only when its byte length exactly equals the server's
		// downloadFileSize, so partial files read as not downloaded. Needs apkPath, which
		// startDownload sets.
		File file = new File(apkPath);
		return file.exists() && file.length() == updateData.downloadFileSize;
	}
	
	/** 校验升级包与当前应用的包名及签名一致 */
	private boolean hasMatchingSignature(Context context, String apkFilePath){
		// True only when the archive's package name equals this app's and its signer set equals
		// the installed one. Signers are compared as sets, so order does not matter. An unparsable
		// archive or an empty signer list fails.
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_SIGNATURES);
			if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
					|| !context.getPackageName().equals(archiveInfo.packageName))
				return false;
			PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (installedInfo.signatures == null || installedInfo.signatures.length == 0)
				return false;
			return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/** 安装apk，升级包签名与当前应用不一致时删除该文件 */
	private void installApk(Context context, String apkFilePath){
		IxtemexLogger.info(className, "installApk");
		// Deleting the mismatching file stops the size check from later treating it as ready.
		if (!hasMatchingSignature(context, apkFilePath)) {
			new File(apkFilePath).delete();
			releaseResources();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkFilePath)), "application/vnd.android.package-archive");
		// NEW_TASK is needed because the context may be the receiver's non-activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);         
		releaseResources();
	}
	
	public class CompleteReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Notification clicks are also delivered but fail this check and are ignored.
			if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)){
				stopProgressPolling();
				long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, defaultValue);
				// Only the download this manager enqueued, and only once the file has the expected
				// size.
				if (downloadId == id && isApkDownloaded()){
					installApk(context, apkPath);
					if (updateData.isForceUpgrade() && updateListener != null)
						updateListener.onCancel();
				}
			}
		}
		
	}
	
	private void registerReceiver(){
		IxtemexLogger.info(className, "register");
		// The flag and null check keep a repeated startCheck from registering twice.
		if (completeReceiver == null && !receiverRegistered){
			receiverRegistered = true;
			completeReceiver = new CompleteReceiver();
			IntentFilter mFilter = new IntentFilter();
			mFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
			mFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
			context.getApplicationContext().registerReceiver(completeReceiver, mFilter);
		}
	}
	
	private void unregisterReceiver(){
		if (completeReceiver != null && receiverRegistered){
			receiverRegistered = false;
			// Uses the application context, the same one the receiver was registered on.
			context.getApplicationContext().unregisterReceiver(completeReceiver);
			completeReceiver = null;
		}
	}
	
	private void quitHandlerThread(){
		if (handlerThread != null){
			// Pending messages are dropped; a request already executing runs to completion.
			handlerThread.quit();
			handlerThread = null;
		}
	}
	
	private void releaseResources() {
		unregisterReceiver();
		quitHandlerThread();
	}
	
	/**
	 * 距上次提示已达到tipsTime秒（或当前时间早于上次提示时间）时返回true
	 * @param tipsTime 提示间隔（秒）
	 * @param lasttime 上次提示时间（秒）
	 * @return 是否需要再次提示
	 */
	public boolean isTipsExpired(int tipsTime, int lasttime){
		// Uses epoch seconds truncated to int. A negative difference, meaning the clock moved
		// back, counts as expired so prompting resumes.
		int nowtime = (int) (System.currentTimeMillis() / 1000);
		int diftime = nowtime - lasttime;
		return (diftime < 0) || (diftime >= tipsTime);
	}

	public void recordTipsTime() {
		int nowtime = (int) (System.currentTimeMillis() / 1000);
		AppSettings.setUpdateTipsTime(nowtime);
	}
	
	UpdateDownLoadDialog downloadDialog;
	private void initDownloadDialog(){
		if (downloadDialog == null) {
			downloadDialog = new UpdateDownLoadDialog(context);
			downloadDialog.setDownloadListener(new UpdateDownLoadDialog.IDownloadDialogListener() {
				
				@Override
				public void onDownloadClick(View v) {
					// Installs only once the file is complete; earlier presses show a note.
					if (isApkDownloaded())
						installApk(context, apkPath);
					else
						ToastUtils.showToastRes(R.string.update_install_note);
				}
			});
		}
	}
	
	private class UpdateHandler extends RemovingHandler{
		
		public UpdateHandler(Looper looper){
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// Runs the request on the update thread; requestCallback receives the result.
			if (msg.what == 0)
				updateRequest.execute(context, null, requestCallback, null);
		}
		
	}
	
	private void showDownloadDialog(){
		if (downloadDialog != null)
			downloadDialog.show();
	}
	
	private void setProgressMax(int max){
		if (downloadDialog != null)
			downloadDialog.setMax(max);
	}
	
	private void setProgress(int pg){
		if (downloadDialog != null)
			downloadDialog.setProgress(pg);
	}
	
	private void setDownloadMessage(final String msg){
		if (downloadDialog != null)
			downloadDialog.setMessage(msg);
	}
	
    final int POLL_INTERVAL = 1000;

    DownloadProgressTask progressTask = new DownloadProgressTask();
    
    RemovingHandler uiHandler = new RemovingHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
    	
    };
    
    boolean progressRunning = false;
    
    /**
     * Each run queries progress and posts itself again after POLL_INTERVAL ms, until
     * progressRunning is cleared.
     */
    class DownloadProgressTask implements Runnable {
    	public long downloadId;

		@Override
		public void run() {
			if (progressRunning){
				queryDownloadProgress(downloadId);
				uiHandler.postDelayed(progressTask, POLL_INTERVAL);
			}
		}
    }
    
    private void startProgressPolling(long downloadId){
    	// Id 0 means nothing was enqueued, for example with no storage, so no polling starts.
    	if (downloadId != 0){
    		progressRunning = true;
    		progressTask.downloadId = downloadId;
    		uiHandler.postDelayed(progressTask, POLL_INTERVAL);
    	}
    }
    
    private void stopProgressPolling(){
    	// Clearing the flag also stops a run that was already dequeued from reposting itself.
    	progressRunning = false;
    	uiHandler.removeCallbacks(progressTask);
    }
    
    private void queryDownloadProgress(long downID){
    	// downloadManager is set by startDownload, which always runs before polling starts.
    	Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downID));
    	if (cursor != null){
			if (!cursor.moveToFirst()) {
				cursor.close();
			} else {
				long down_so_far = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
				long down_total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
				// The int casts hold for files under 2 GiB. The total may be -1 before the size is
				// known; formatProgress clamps negatives to 0.
				updateProgress((int)down_so_far, (int)down_total);
				cursor.close();
			}
    	}
    }
    
    private void updateProgress(int downsofar, int total){
    	setProgressMax(total);
		setProgress(downsofar);
		setDownloadMessage(formatProgress(downsofar, total));
    }
    
    final float BYTES_PER_MB = 1024*1024; 
    final String unit = "M";
    public final static String DECIMAL_FORMAT_PATTERN = "0.00";
    
    /**
     * Example: 5242880 of 10485760 bytes gives 5.00M/10.00M.
     */
    private String formatProgress(int downsofar, int total){
    	StringBuilder builder = new StringBuilder();
    	if (total < 0)
    		total = 0;
    	if(downsofar < 0)
    		downsofar = 0;
    	builder.append(formatNumber(downsofar / BYTES_PER_MB, DECIMAL_FORMAT_PATTERN)).append(unit).append("/").
    		append(formatNumber(total /BYTES_PER_MB, DECIMAL_FORMAT_PATTERN)).append(unit);
    	return builder.toString();
    }
    
    public String formatNumber(float originalValue, String pattern) { 
        // Formats with the default locale, so the decimal separator may be a comma.
        DecimalFormat decimalFormat = new DecimalFormat(pattern); 
        return decimalFormat.format(originalValue); 
    } 
}
