/*
 * Replaces Robolectric's DownloadManager.Request.setDestinationInExternalPublicDir, so that any
 * type folder under the shared storage is accepted and created. The destination is then set from
 * that folder and the sub-path through the base shadow's setDestinationFromBase.
 */
package com.ixtemex.android;

import android.app.DownloadManager;
import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/**
 * A host fix: Robolectric refuses every public download folder but the standard ones, as Android does for
 * apps that target API 29 or later; this app targets 28, for which Android keeps the legacy storage and
 * takes any folder of the shared storage.
 */
@Implements(DownloadManager.Request.class)
public class LegacyStorageDownloadShadow extends ShadowDownloadManager.ShadowRequest {

	/**
	 * The real Request this shadow stands beside; it is returned so calls can keep chaining as on
	 * Android.
	 */
	@RealObject
	DownloadManager.Request request;

	@Implementation
	@Override
	protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
		File folder = Environment.getExternalStoragePublicDirectory(dirType);
		// The folder is made first, so the download has somewhere to go even when the type names a
		// folder that is not standard.
		folder.mkdirs();
		setDestinationFromBase(folder, subPath);
		return request;
	}
}
