/*
 * Replaces MediaStore.scanFile under Robolectric, so that scanning a file returns a file: Uri for
 * that same file instead of throwing for lack of a media provider.
 */
package com.ixtemex.android;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaStore;

import java.io.File;

/**
 * A host fix: for an app that targets 28, Android hands the camera a file of the shared storage by the media
 * provider's Uri for it, which the scan of that file answers; Robolectric has no media provider, so the scan
 * gets no answer and throws. Here the scan answers the file's own Uri, which stands for the same file.
 */
@Implements(MediaStore.class)
public class MediaScanShadow extends ShadowMediaStore {

	/**
	 * The resolver is not used; any file gives its file: Uri, whether it exists or not.
	 */
	@Implementation
	protected static Uri scanFile(ContentResolver resolver, File file) {
		return Uri.fromFile(file);
	}
}
