/*
 * Callback interface whose single method receives two ints, delta and max.
 */
package com.ixtemex.android.home.banner;

public interface BannerListener {
	
	void onBannerChanged(int delta, int max);

}
