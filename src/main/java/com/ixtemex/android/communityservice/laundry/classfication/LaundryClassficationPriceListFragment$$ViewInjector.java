/*
 * Binds the fragment's expandable list, book button, loading layout and right-button tips text
 * view to its fields by id through the ButterKnife finder, casting each view to its field type.
 * reset sets all four fields back to null.
 */
package com.ixtemex.android.communityservice.laundry.classfication;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.loading.LoadingLinearLayout;

public class LaundryClassficationPriceListFragment$$ViewInjector
{
  public LaundryClassficationPriceListFragment$$ViewInjector() 
  {
  }

  public static void inject(ButterKnife.Finder finder, LaundryClassficationPriceListFragment target, Object source)
  {
    // The message names the field mListView while the layout id is listview, so a failure reports
    // the Java field rather than the id.
    View listView = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = ((ExpandableListView)listView);
    View bookView = finder.findRequiredView(source, R.id.btn_book, "field 'btn_book'");
    target.btn_book = ((Button)bookView);
    View loadingView = finder.findRequiredView(source, R.id.ll_loading_layout, "field 'loading_layout'");
    target.loading_layout = ((LoadingLinearLayout)loadingView);
    View tipsView = finder.findRequiredView(source, R.id.tv_right_btn_tips, "field 'tv_right_btn_tips'");
    target.tv_right_btn_tips = ((TextView)tipsView);
  }

  public static void reset(LaundryClassficationPriceListFragment target)
  {
    target.mListView = null;
    target.btn_book = null;
    target.loading_layout = null;
    target.tv_right_btn_tips = null;
  }
}
