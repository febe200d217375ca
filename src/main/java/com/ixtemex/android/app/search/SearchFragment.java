/*
 * Runs the goods search page. onViewCreated wires the views, shows the cached hot keywords and the
 * stored history, then asks the work thread to fetch fresh hot keywords. The reply arrives in
 * onSuccess, is cached through SearchHistoryHelper and handed to the UI thread as a message, where
 * showHotKeywords replaces the grid contents. Typed text, a hot keyword or a history row all go
 * through search, which trims the keyword, records it and opens GoodsListFragment in search mode.
 * onViewCreated relies on initViewPiece and initProtocol having already created the hint piece and
 * the request.
 */
package com.ixtemex.android.app.search;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.goods.goodslist.GoodsListFragment;
import com.ixtemex.android.app.search.hint.SearchHintViewPiece;
import com.ixtemex.android.common.community.SearchHistoryHelper;
import com.ixtemex.android.common.entity.SearchHistory;
import com.ixtemex.android.common.response.SearchHotKeywordResponse;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.triggerevent.events.SearchEvent;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.statistics.trace.GoodsSearchTrace;
import com.ixtemex.android.statistics.util.StatisticsTaskRunner;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Goods search page: keyword box with hints, hot keywords, search history; results open in the goods list.
 */
public class SearchFragment extends IxtemexFragment implements AdapterView.OnItemClickListener,
        SuccessListener<SearchHotKeywordResponse> {

    /** search types sent with the search event */
    public static final String TYPE_INPUT = "1";
    public static final String TYPE_HOT_KEYWORD = "2";
    public static final String TYPE_HISTORY = "3";

    /**
     * These are the what codes for the work-thread and UI-thread handlers. Both handlers also pass
     * through the base class, so super runs first and only these codes are acted on here.
     */
    private static final int MSG_LOAD_HOT_KEYWORD = 1;
    private static final int MSG_HOT_KEYWORD_LOADED = 2;

    SearchHintViewPiece hintViewPiece;
    SearchHotKeywordRequest hotKeywordRequest;

    TextView searchEdit;
    GridView hotKeywordGrid;
    View hotKeywordLabel;
    ListView historyList;
    View historyLabel;
    View clearHistoryButton;

    /**
     * These are the backing lists of the adapters below. They are cleared and refilled in place,
     * never replaced, so the adapters keep seeing them and click positions index into them
     * directly.
     */
    ArrayList<String> hotKeywords = new ArrayList<String>();
    ArrayList<String> historyKeywords = new ArrayList<String>();
    ArrayAdapter<String> hotKeywordAdapter;
    ArrayAdapter<String> historyAdapter;
    String fromType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.search_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBarRightTextViewVisible(true);
        setTitleBarRightTextViewText(R.string.search_text);

        searchEdit = (TextView) findViewById(R.id.tv_title_bar_search_edit);
        hotKeywordGrid = (GridView) findViewById(R.id.gv_hot_keyword);
        hotKeywordLabel = findViewById(R.id.tv_hot_keyword_label);
        historyList = (ListView) findViewById(R.id.lv_search_history);
        historyLabel = findViewById(R.id.tv_search_history_label);
        clearHistoryButton = findViewById(R.id.btn_clear_history);

        // A keyword passed in only prefills the box; it is not searched until the user confirms.
        Bundle args = getArguments();
        if (args != null) {
            fromType = args.getString("key_from_type");
            String keyword = args.getString("search_keyword");
            if (!TextUtils.isEmpty(keyword)) {
                searchEdit.setText(keyword);
            }
        }
        // the hint piece listens to the edit box from here on
        hintViewPiece.bindView(view);

        // ArrayAdapter writes each String into tv_name of the item layout.
        hotKeywordAdapter = new ArrayAdapter<String>(getContext(), R.layout.search_hot_keyword_item, R.id.tv_name, hotKeywords);
        hotKeywordGrid.setAdapter(hotKeywordAdapter);
        hotKeywordGrid.setOnItemClickListener(this);
        historyAdapter = new ArrayAdapter<String>(getContext(), R.layout.search_history_item, R.id.tv_name, historyKeywords);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(this);
        // Clearing the stored history and then rebuilding from storage hides the label, the list
        // and the button together.
        clearHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchHistoryHelper.clearSearchHistory();
                showHistory();
            }
        });

        // The cached list shows at once so the grid is not empty while the request runs; a null
        // cache hides the section.
        showHotKeywords(SearchHistoryHelper.getHotKeywords());
        showHistory();
        getWorkThreadHandler().sendEmptyMessageAfterRemove(MSG_LOAD_HOT_KEYWORD);
    }

    @Override
    protected void initViewPiece() {
        super.initViewPiece();
        hintViewPiece = new SearchHintViewPiece(this);
    }

    @Override
    public void initProtocol() {
        super.initProtocol();
        hotKeywordRequest = new SearchHotKeywordRequest();
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        if (msg.what == MSG_LOAD_HOT_KEYWORD) {
            // This fragment receives the reply in onSuccess; until then the cached keywords stay
            // on screen.
            hotKeywordRequest.execute(getContext(), null, this, null);
        }
    }

    @Override
    public void onSuccess(SearchHotKeywordResponse response) {
        // Only a successful response with data replaces the cache and the grid; otherwise the
        // cached list stays.
        if (response != null && response.isSuccess() && response.data != null) {
            SearchHistoryHelper.saveHotKeywords(response.data);
            // The list travels as msg.obj to the UI-thread handler, and the adapter is only
            // updated there on this path.
            Message msg = getUIThreadHandler().obtainMessage(MSG_HOT_KEYWORD_LOADED);
            msg.obj = response.data;
            getUIThreadHandler().sendMessageAfterRemove(msg);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        if (msg.what == MSG_HOT_KEYWORD_LOADED) {
            // The unchecked cast relies on msg.obj for this code only ever being set from
            // response.data in onSuccess.
            showHotKeywords((ArrayList<String>) msg.obj);
        }
    }

    private void showHotKeywords(ArrayList<String> keywords) {
        // The list is cleared even for null input, so a null list empties the grid and hides it.
        hotKeywords.clear();
        if (keywords != null) {
            hotKeywords.addAll(keywords);
        }
        hotKeywordAdapter.notifyDataSetChanged();
        // The label and the grid share one visibility: an empty list hides both.
        int visibility = hotKeywords.isEmpty() ? View.GONE : View.VISIBLE;
        hotKeywordLabel.setVisibility(visibility);
        hotKeywordGrid.setVisibility(visibility);
    }

    /** history is kept oldest first; it is shown newest first */
    private void showHistory() {
        historyKeywords.clear();
        SearchHistory history = SearchHistoryHelper.getSearchHistory();
        if (history != null && history.keywords != null) {
            historyKeywords.addAll(history.keywords);
            // The list is reversed after copying. For example, stored [shoes, milk, rice] is shown
            // as [rice, milk, shoes], while the stored history itself is untouched.
            Collections.reverse(historyKeywords);
        }
        historyAdapter.notifyDataSetChanged();
        int visibility = historyKeywords.isEmpty() ? View.GONE : View.VISIBLE;
        historyLabel.setVisibility(visibility);
        historyList.setVisibility(visibility);
        clearHistoryButton.setVisibility(visibility);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // historyAdapter stays null until onViewCreated has run, so a refresh before that does
        // nothing.
        if (historyAdapter != null) {
            showHistory();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent id tells the two lists apart, because both use this fragment as their click
        // listener.
        if (parent.getId() == R.id.gv_hot_keyword) {
            search(hotKeywords.get(position), TYPE_HOT_KEYWORD);
        } else if (parent.getId() == R.id.lv_search_history) {
            search(historyKeywords.get(position), TYPE_HISTORY);
        }
    }

    @Override
    protected void onTitleBarRightBtnClick(View v) {
        // The typed text is passed raw; search trims it and rejects blank input.
        search(searchEdit.getText().toString(), TYPE_INPUT);
    }

    /**
     * Records the keyword in the history and the statistics, then opens the goods list in search mode.
     */
    public void search(String keyword, String type) {
        // Null and whitespace-only keywords both end up empty. For example, "  " becomes "" and
        // shows the empty-keyword toast instead of searching.
        String searchKeyword = keyword == null ? "" : keyword.trim();
        if (TextUtils.isEmpty(searchKeyword)) {
            ToastUtils.showToastRes(R.string.search_keyword_empty_tips);
            return;
        }
        hideSoftInputMethed(searchEdit);
        // The history, the statistics trace and the search event all record the trimmed keyword
        // before the results page opens.
        SearchHistoryHelper.addSearchHistory(searchKeyword);
        StatisticsTaskRunner.startTask(new GoodsSearchTrace(searchKeyword));
        TriggerEventSender.sendViewEvent(getContext(), null, "search", -1, new SearchEvent(searchKeyword, type, fromType));
        Bundle bundle = new Bundle();
        // These argument keys tell GoodsListFragment to show search results for the keyword.
        bundle.putBoolean("userfor_search_result", true);
        bundle.putString("search_keyword", searchKeyword);
        startFragment(GoodsListFragment.class, bundle);
    }
}
