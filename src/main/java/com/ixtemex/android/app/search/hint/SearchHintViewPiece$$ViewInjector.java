/*
 * Binds the one search field of SearchHintViewPiece: inject finds R.id.tv_title_bar_search_edit in
 * source through the finder and casts it to AutoCompleteTextView, and reset sets the field back to
 * null.
 */
package com.ixtemex.android.app.search.hint;

import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class SearchHintViewPiece$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SearchHintViewPiece target, Object source) {
        View view;
        // findRequiredView fails when the id is missing, and the quoted field name labels that
        // error.
        view = finder.findRequiredView(source, R.id.tv_title_bar_search_edit, "field 'tv_title_bar_search_edit'");
        target.tv_title_bar_search_edit = (AutoCompleteTextView) view;
    }

    public static void reset(SearchHintViewPiece target) {
        target.tv_title_bar_search_edit = null;
    }
}
