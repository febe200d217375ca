/*
 * Binds the laundry category fragment's five view fields to views found by id in a source, and
 * clears them again. inject looks up each id, casts the view to the field's widget type and stores
 * it; reset sets the same five fields back to null so the fragment stops holding those views.
 */
package com.ixtemex.android.communityservice.laundry.classfication;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.loading.LoadingLinearLayout;

public class LaundryClassficationFragment$$ViewInjector {
  /**
   * Each description string names the field, so a missing id makes findRequiredView fail with a
   * message pointing at that field; a view of another type under the id fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, LaundryClassficationFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.btn_dry, "field 'btn_dry'");
    target.btn_dry = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loading_layout'");
    target.loading_layout = (LoadingLinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_right_btn_tips, "field 'tv_right_btn_tips'");
    target.tv_right_btn_tips = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_laurndry_content_container, "field 'll_laurndry_content_container'");
    target.ll_laurndry_content_container = (LinearLayout) view;
  }

  public static void reset(LaundryClassficationFragment target) {
    target.mListView = null;
    target.btn_dry = null;
    target.loading_layout = null;
    target.tv_right_btn_tips = null;
    target.ll_laurndry_content_container = null;
  }
}
