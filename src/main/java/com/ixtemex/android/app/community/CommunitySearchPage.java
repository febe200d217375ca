/*
 * Abstract presenter for a community search screen that switches between a search layout and a
 * select layout. Every text change in the search box runs search, which queries the local
 * community store for the current city, filters by the from value and fills the adapter, while a
 * list footer shows an empty-result hint. Subclasses supply onCommunitySelected for taps on
 * results and may override refresh, which hideSearch calls on returning to the select layout.
 * onViewCreated must run before the other methods, since they all use the views it looks up.
 */
package com.ixtemex.android.app.community;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrozo.framework.core.parent.presenter.BasePresenter;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.dao.Community;
import com.ixtemex.android.common.dao.utils.CommunityDaoUtil;
import com.ixtemex.android.common.entity.area.City;
import com.ixtemex.android.listener.SimpleTextWatcher;

import java.util.ArrayList;

public abstract class CommunitySearchPage extends BasePresenter {

    private AutoCompleteTextView searchEdit;

    private ListView listView;

    private View searchLayout;
    private View selectLayout;
    private View leftButton;
    private TextView cancelButton;
    private View clearButton;
    private CommunityAdapter adapter;
    private View emptyView;


    /**
     * Read once when the presenter is created; setCityId replaces it, and search resolves it to a
     * City on each call.
     */
    protected String cityId = CellIdProvider.getCityAreaId();
    /**
     * Passed to CellIdProvider.filterByFromType on every search, and null until setFrom is called.
     */
    protected String from;

    public CommunitySearchPage(Activity context) {
        super(context);
    }

    @Override
    protected void onViewCreated(View root) {
        super.onViewCreated(root);
        listView = (ListView) root.findViewById(R.id.lv_search_result);
        // The footer is added before setAdapter and marked not selectable, so taps on it raise no
        // item click; creating it also sets emptyView.
        listView.addFooterView(createEmptyFooter(), null, false);

        adapter = new CommunityAdapter(getContext(), true);

        listView.setAdapter(adapter);

        searchLayout = root.findViewById(R.id.community_search_layout);
        selectLayout = root.findViewById(R.id.community_select_layout);
        leftButton = searchLayout.findViewById(R.id.btn_title_bar_left);
        cancelButton = (TextView) searchLayout.findViewById(R.id.tv_title_bar_right);
        leftButton.setVisibility(View.GONE);
        cancelButton.setText(R.string.common_text_cancel);

        searchEdit = (AutoCompleteTextView) root.findViewById(R.id.tv_title_bar_search_edit);
        cancelButton.setOnClickListener(clickListener);

        clearButton = root.findViewById(R.id.btn_clear_keyword);
        clearButton.setOnClickListener(clickListener);

        searchEdit.setHint(R.string.community_search_hint);
        // The edit starts unfocusable so the keyboard does not open until showSearch makes it
        // focusable again.
        searchEdit.setFocusable(false);
        searchEdit.setFocusableInTouchMode(false);
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every edit, including the setText("") calls from the clear button
                // and clearSearch. Clearing the text therefore also empties the result list and
                // hides the clear button.
                updateClearButton();
                search(s.toString());
            }

        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_GO:
                    case EditorInfo.IME_ACTION_SEARCH:
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_MASK_ACTION:
                        hideSoftInputMethed(searchEdit);
                        break;

                    default:
                        break;
                }
                // Returning false leaves the action to the default handling after the keyboard is
                // hidden.
                return false;
            }
        });
        updateClearButton();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count header views, so the header count is subtracted to index
                // the adapter.
                Community data = (Community) adapter.getItem(position - listView.getHeaderViewsCount());
                onCommunitySelected(data);
            }
        });
    }

    void updateClearButton() {
        if (TextUtils.isEmpty(searchEdit.getText())) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_title_bar_right:
                    hideSearch();
                    break;

                case R.id.btn_clear_keyword:
                    // This only clears the text; the text watcher then hides the clear button and
                    // runs search on the empty string.
                    searchEdit.setText("");
                    break;

                default:
                    break;
            }
        }
    };


    protected abstract void onCommunitySelected(Community data);

    protected void showSearch() {
        searchLayout.setVisibility(View.VISIBLE);
        selectLayout.setVisibility(View.GONE);
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        searchEdit.requestFocusFromTouch();
        showSoftInputMethed(searchEdit);
    }

    protected void hideSearch() {
        hideSoftInputMethed(searchEdit);
        searchLayout.setVisibility(View.GONE);
        selectLayout.setVisibility(View.VISIBLE);
        searchEdit.setFocusable(false);
        searchEdit.setFocusableInTouchMode(false);
        // refresh runs after the layouts are swapped so a subclass can reload the select layout's
        // content.
        refresh();
    }

    /**
     * Called when the select layout is shown again after a search; a subclass reloads what it lists.
     */
    protected void refresh() {
    }

    public void search(String keyword) {
        // All whitespace and then all semicolons are removed, so "Green Park;" becomes "GreenPark"
        // before the query.
        String searchKeyWord = keyword.replaceAll("\\s*", "");
        searchKeyWord = searchKeyWord.replaceAll(";", "");
        if (!TextUtils.isEmpty(searchKeyWord)) {
            // The query is scoped by the resolved city's id and its parentId.
            City city = CellIdProvider.findCityById(getCityId());
            if (city != null) {
                ArrayList<Community> result = CommunityDaoUtil
                        .searchCommunityListByKeyWord(city.getCityId(), city.parentId,
                                searchKeyWord);
                // A null result leaves the adapter and the empty hint as they were.
                if (result != null) {
                    result = CellIdProvider.filterByFromType(result, from);
                    adapter.setDatas(result);
                    adapter.notifyDataSetChanged();
                    // The hint shows only for a non-empty keyword with a known city and zero
                    // matches after filtering.
                    if (result.size() > 0) {
                        hideEmptyView();
                    } else {
                        showEmptyView();
                    }
                }
            } else {
                // An unknown city is handled like an empty keyword: results are cleared and the
                // hint is hidden.
                adapter.clearData();
                adapter.notifyDataSetChanged();
                hideEmptyView();
            }
        } else {
            adapter.clearData();
            adapter.notifyDataSetChanged();
            hideEmptyView();
        }
    }

    private View createEmptyFooter() {
        // Stores the hint view in emptyView, which showEmptyView and hideEmptyView skip while it
        // is still null.
        View footer = getLayoutInflater().inflate(R.layout.community_select_null_text_layout,
                null);
        emptyView = footer.findViewById(R.id.tv_null);
        return footer;
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * Same layout swap as hideSearch, but it leaves the keyboard alone and does not call refresh.
     */
    protected void showSelectLayout() {
        searchLayout.setVisibility(View.GONE);
        selectLayout.setVisibility(View.VISIBLE);
        searchEdit.setFocusable(false);
        searchEdit.setFocusableInTouchMode(false);
    }

    protected void hideKeyboard() {
        hideSoftInputMethed(searchEdit);
    }

    protected void clearSearch() {
        // Setting the text already triggers a search on the empty string; the explicit clear also
        // hides the hint.
        searchEdit.setText("");
        adapter.clearData();
        adapter.notifyDataSetChanged();
        hideEmptyView();
    }

    public void setFrom(String from) {
        this.from = from;
    }

}
