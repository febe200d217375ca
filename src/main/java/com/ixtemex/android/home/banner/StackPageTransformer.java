/*
 * Makes an entering page (position 0 to 1) move at only a fifth of the swipe, shifting it left by
 * 80% of its offset so it appears stacked under the outgoing page. For example, a 1000 px page at
 * position 0.5 gets translationX -400. Nothing runs below API 11, where setTranslationX does not
 * exist.
 */
package com.ixtemex.android.home.banner;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class StackPageTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {

		if (Build.VERSION.SDK_INT >= 11) {
			int pageWidth = page.getWidth();

			if (position >= 0 && position <= 1) { // [0,1]
				page.setTranslationX(pageWidth * -(0.8f * position));
			}
		}
	}
}
