/*
 * Checks that the provider hands out one shared Volley ImageLoader. It also checks that a bitmap
 * fetched from a local backend lands in the shared bitmap cache under the loader's key.
 */
package com.evrozo.framework.core.network;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.ixtemex.android.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderProviderTest {

	@Test
	public void theSharedImageLoaderFetchesAnImageAndKeepsItInItsCache() throws Exception {
		String url = "http://127.0.0.1:" + Backend.start().port() + "/img/goods1.png";
		ImageLoader loader = ImageLoaderProvider.getImageLoader(RuntimeEnvironment.getApplication());
		// A second call must return the very same loader.
		assertSame(loader, ImageLoaderProvider.getImageLoader(RuntimeEnvironment.getApplication()));

		final Bitmap[] loaded = new Bitmap[1];
		loader.get(url, new ImageLoader.ImageListener() {
			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				// Volley first calls back at once with a null bitmap when the image is not cached,
				// so only a non-null bitmap counts.
				if (response.getBitmap() != null) {
					loaded[0] = response.getBitmap();
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				throw new AssertionError(error);
			}
		});
		// Responses are delivered through the main looper, so the test keeps idling it, up to 250
		// rounds, until the bitmap arrives.
		for (int i = 0; i < 250 && loaded[0] == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
			Thread.sleep(20);
		}
		assertNotNull(loaded[0]);
		// The key is the prefix the loader builds for a request with width 0 and height 0,
		// followed by the URL.
		assertSame(loaded[0], BitmapImageCachePlus.getInstance(null).getBitmap("#W0#H0#S7" + url));
	}
}
