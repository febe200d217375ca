/*
 * Supplies the pages of a two-image guide to a ViewPager. The constructor fills the list of
 * drawable ids and the inflater. instantiateItem inflates one page per position, adds it to the
 * container and returns the view itself as the page key. isViewFromObject compares that key by
 * identity, and destroyItem removes it. Both buttons on a page finish the host activity and then
 * open the next screen, using the same new-install check as UserGuideActivity.
 */
package com.ixtemex.android.app.userguide;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixtemex.android.R;
import com.ixtemex.android.app.community.FirstCommunityActivity;
import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.common.util.PageNavigator;

import java.util.ArrayList;

public class UserGuideAdapter extends PagerAdapter {
	public static final boolean DEBUG_MODE = false;
	private Activity activity;
	private int selectedPosition;
	/**
	 * List order is page order: position 0 shows page01 and position 1 shows page02.
	 */
	private ArrayList<Integer> imageResIds = new ArrayList<Integer>();

	public UserGuideAdapter(Activity context) {
		super();
		this.activity = context;
		imageResIds.add(R.drawable.user_guide_page01);
		imageResIds.add(R.drawable.user_guide_page02);

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Gives 2, as filled by the constructor; a null list would give 0 pages.
		return imageResIds == null ? 0 : imageResIds.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page is keyed by its own view, so the view and key match only when they are the
		// same object.
		return arg0 == arg1;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (object instanceof View) {
			View v = (View) object;
			container.removeView(v);
		}

	}

	LayoutInflater inflater;

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View item = createPageView(position);
		container.addView(item);
		return item;
	}

	@SuppressWarnings("unused")
	private View createPageView(int position) {
		View pageView = inflater.inflate(R.layout.user_guide_page_item, null);
		ImageView imgPage = (ImageView) pageView.findViewById(R.id.imgPage);
		// position must be below getCount(), or get throws IndexOutOfBoundsException.
		int imgResId = imageResIds.get(position);
		imgPage.setImageResource(imgResId);
		ImageView btn_enter_main_page = (ImageView) pageView.findViewById(R.id.btn_enter_main_page);
		btn_enter_main_page.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The guide is finished before the next screen starts, so back does not return to
				// it.
				activity.finish();
				enterMainPage();
			}
		});
		// Only the page showing page02 shows the enter button. On page01 it is GONE and only the
		// close button leads on.
		if (imgResId == R.drawable.user_guide_page02) {
			btn_enter_main_page.setVisibility(View.VISIBLE);
		} else {
			btn_enter_main_page.setVisibility(View.GONE);
		}
		ImageView btn_close_user_guide = (ImageView) pageView.findViewById(R.id.btn_close_user_guide);
		btn_close_user_guide.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.finish();
				enterMainPage();
			}
		});
		return pageView;
	}

	private void enterMainPage() {
		if (AppSettings.isNewInstall()) {
			activity.startActivity(new Intent(activity, FirstCommunityActivity.class));
		} else {
			PageNavigator.openHomePage(activity);
		}
	}

}
