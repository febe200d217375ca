/*
 * Image view that shows a bitmap as its background and sets its own layout height so the bitmap
 * keeps its aspect ratio at a given width in pixels.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AutoScaleImageView extends ImageView {
	public AutoScaleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AutoScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoScaleImageView(Context context) {
		super(context);
	}

	public void setBackgroundBitmap(Bitmap res, int displayWidthPx) {

		int imgW = res.getWidth();
		int imgH = res.getHeight();

		// Width-to-height ratio; a 400x200 bitmap at a display width of 1080 gives a scale of 2.0
		// and a height of 540.
		double scale = (double) imgW / imgH;

		// fixed width and modify height

		ViewGroup.LayoutParams lp = getLayoutParams();
		// Only the height changes, so the layout params must already exist, meaning the view has
		// been given a layout before this call.
		lp.height = (int) (displayWidthPx / scale);
		setLayoutParams(lp);

		// setBackground exists only from API 16; older devices use setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), res));
		} else {
			setBackground(new BitmapDrawable(getContext().getResources(), res));
		}
	}

}
