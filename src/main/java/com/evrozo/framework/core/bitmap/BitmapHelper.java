/*
 * Opens a resource's raw stream, decodes it with BitmapFactory, and always closes the stream
 * afterwards, whether or not decoding worked.
 */
package com.evrozo.framework.core.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap decoding helpers.
 */
public class BitmapHelper {

    /**
     * Decodes a raw or drawable resource from its stream, so the image is not scaled by density.
     * Returns null if it cannot be decoded.
     */
    public static Bitmap decodeResource(Context context, int resId) {
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(resId);
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // A missing id raises Resources.NotFoundException, so an unknown resource also ends
            // here as null.
            return null;
        } finally {
            if (in != null) {
                try {
                    // Close errors are dropped so they cannot replace the decoded result.
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
