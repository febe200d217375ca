/*
 * Drives search suggestions for the title-bar AutoCompleteTextView of a SearchFragment. Focus,
 * taps and each text change call requestHints, which posts the current text to the work-thread
 * handler; handleWorkThreadMessage then sends that text as the keyword of a SearchHintRequest,
 * with this object as the success listener. onSuccess forwards the response data to the UI-thread
 * handler, where handleUIThreadMessage installs a fresh adapter and opens the dropdown. Picking a
 * hint or pressing the keyboard search action ends in submitSearch, which sets searchSubmitted so
 * later hint messages are ignored until the view is created again.
 */
package com.ixtemex.android.app.search.hint;

import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.R;
import com.ixtemex.android.app.search.SearchFragment;
import com.ixtemex.android.common.response.SearchHintResponse;
import com.ixtemex.android.listener.SimpleTextWatcher;
import com.ixtemex.android.parent.FragmentPresenter;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchHintViewPiece extends FragmentPresenter<SearchFragment> implements View.OnClickListener,
        AdapterView.OnItemClickListener, SuccessListener<SearchHintResponse> {

    @InjectView(R.id.tv_title_bar_search_edit)
    AutoCompleteTextView tv_title_bar_search_edit;
    SearchHintRequest request;
    ArrayAdapter<String> hintAdapter;

    /**
     * Once true, queued hint messages are dropped; only onViewCreated clears it again.
     */
    boolean searchSubmitted = false;

    SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            requestHints();
        }
    };

    public SearchHintViewPiece(SearchFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onViewCreated(View createdView) {
        super.onViewCreated(createdView);
        searchSubmitted = false;
        // A threshold of 1 lets the dropdown filter and show after a single typed character.
        tv_title_bar_search_edit.setThreshold(1);
        tv_title_bar_search_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    requestHints();
                }
            }
        });
        tv_title_bar_search_edit.setOnClickListener(this);
        tv_title_bar_search_edit.addTextChangedListener(textWatcher);
        tv_title_bar_search_edit.setOnItemClickListener(this);
        tv_title_bar_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean triggered = false;
                // Only the search action is consumed; returning false for other actions leaves
                // their default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKeyWord = v.getText().toString();
                    submitSearch(searchKeyWord);
                    triggered = true;
                }
                return triggered;
            }
        });
    }

    /**
     * The text is captured when the event fires rather than when the work thread runs, and
     * Integer.MAX_VALUE is the message code that handleWorkThreadMessage checks for.
     */
    void requestHints() {
        // Replaces any pending request so only the latest text is queried
        Message msg = getWorkThreadHandler().obtainMessage(Integer.MAX_VALUE);
        msg.obj = tv_title_bar_search_edit.getText().toString();
        getWorkThreadHandler().sendMessageDelayedAfterRemove(msg, 50);
    }

    @Override
    public void initProtocol() {
        request = new SearchHintRequest();
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        // After a search has been submitted, pending hint messages are ignored, so no more hint
        // requests go out.
        if (msg.what == Integer.MAX_VALUE && !searchSubmitted) {
            // Concatenation turns the payload into a String; empty text, such as after clearing
            // the field, sends no request.
            String keyword = "" + msg.obj;
            if (!TextUtils.isEmpty(keyword)) {
                HashMap<String, String> requestParams = new HashMap<String, String>();
                requestParams.put("keyword", keyword);
                // Passing this routes the parsed response to onSuccess.
                request.execute(getContext(), requestParams, this, null);
            }
        }
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        // Integer.MAX_VALUE - 1 is the code that onSuccess uses for hint lists.
        if (msg.what == Integer.MAX_VALUE - 1) {
            ArrayList<String> hintlist = (ArrayList<String>) msg.obj;
            // A null or empty list leaves the previous adapter and dropdown as they were.
            if (hintlist != null && hintlist.size() > 0) {
                // Each result gets a new adapter that replaces the old list, and onItemClick reads
                // from this latest adapter.
                hintAdapter = new ArrayAdapter<String>(getContext(), R.layout.search_hint_item, R.id.tv_name, hintlist);
                tv_title_bar_search_edit.setAdapter(hintAdapter);
                tv_title_bar_search_edit.showDropDown();
            }
        }
    }

    @Override
    public void onSuccess(SearchHintResponse response) {
        // A failed or null response posts nothing, so the current suggestions stay.
        if (response != null && response.isSuccess()) {
            Message msg = getUIThreadHandler().obtainMessage(Integer.MAX_VALUE - 1);
            msg.obj = response.data;
            getUIThreadHandler().sendMessage(msg);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes into hintAdapter, the adapter most recently installed by
        // handleUIThreadMessage.
        String searchKeyWord = (String) hintAdapter.getItem(position);
        submitSearch(searchKeyWord);
    }

    private void submitSearch(String searchKeyWord) {
        // The dropdown closes even for a null keyword; only a non-null keyword sets
        // searchSubmitted and calls the fragment's search.
        tv_title_bar_search_edit.dismissDropDown();
        if (searchKeyWord != null) {
            searchSubmitted = true;
            getFragment().search(searchKeyWord, "1");
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the field requests hints again, so suggestions can come back after the dropdown
        // was dismissed.
        requestHints();
    }
}
