/*
 * Binds the fragment's four view fields to views found in the given source by resource id. inject
 * looks each one up with findRequiredView, casting the two category lists to ListView and the
 * loading area to LoadingLinearLayout. reset sets the same four fields back to null. The text
 * passed with each id names the field in the error that a failed lookup raises.
 */
package com.ixtemex.android.classfication;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.loading.LoadingLinearLayout;

public class ClassficationPageFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.classfication.ClassficationPageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search'");
    target.btn_search = view;
    view = finder.findRequiredView(source, R.id.lv_first_classfication, "field 'lv_first_classfication'");
    target.lv_first_classfication = (ListView) view;
    view = finder.findRequiredView(source, R.id.lv_second_classfication, "field 'lv_second_classfication'");
    target.lv_second_classfication = (ListView) view;
    view = finder.findRequiredView(source, R.id.loadinglayout_second_classfication, "field 'loadinglayout_second_classfication'");
    target.loadinglayout_second_classfication = (LoadingLinearLayout) view;
  }

  public static void reset(com.ixtemex.android.classfication.ClassficationPageFragment target) {
    target.btn_search = null;
    target.lv_first_classfication = null;
    target.lv_second_classfication = null;
    target.loadinglayout_second_classfication = null;
  }
}
