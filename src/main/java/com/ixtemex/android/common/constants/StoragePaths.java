/*
 * Builds file paths once, when the class loads, by appending fixed folders to the external storage
 * root; if that root were "/sdcard", logDir would be "/sdcard/Ixtemex/log/".
 */
package com.ixtemex.android.common.constants;

import android.os.Environment;

public class StoragePaths {


	public final static String externalStorageRoot = Environment.getExternalStorageDirectory().toString();
	public final static String versionSuffix = ".ver";
	/**
	 * Unlike its neighbours this path does not include externalStorageRoot, so it is relative to
	 * whatever base it is joined with.
	 */
	public final static String downloadDir = "/Ixtemex/Download/";
	public final static String splashImageDir = externalStorageRoot + "/Ixtemex/SplashImage/";
    public final static String statisticDir = externalStorageRoot+"/Ixtemex/.Statistic/";
    public final static String eventRecordFile = externalStorageRoot+"/Ixtemex/.Statistic/.EventRecord";
	public final static String exceptionDir = externalStorageRoot + "/Ixtemex/.Exception/";
	public final static String userInfoDir = externalStorageRoot + "/Ixtemex/.UserInfo/";
	public final static String logDir = externalStorageRoot + "/Ixtemex/log/";

	public final static String databaseName = "xqkd.db";
    public final static String unknownValue = "<unknown>";

}
