/*
 * Base fragment that shows a list inside a loading container. onCreateView inflates the shared
 * list layout and keeps its ListView and loading layout for subclasses, and the fragment registers
 * itself as the list's item click handler. onViewCreated installs a scroll listener whose methods
 * do nothing, and onItemClick is empty, so subclasses override it to react to taps.
 */
package com.ixtemex.android.parent.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixtemex.android.R;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

public abstract class IxtemexListFragment extends IxtemexFragment implements AdapterView.OnItemClickListener {
    private ListView listView;
    private LoadingFrameLayout loadingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the superclass is discarded; the call is kept only for what the
        // superclass does along the way.
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null parent, the layout params of the XML root are not applied.
        View view = inflater.inflate(R.layout.common_list_fragment, null);
        // The layout must contain a ListView with id android.R.id.list; otherwise listView is null
        // and the next line throws.
        listView = (ListView) view.findViewById(android.R.id.list);
        listView.setOnItemClickListener(this);
        loadingLayout = (LoadingFrameLayout) view.findViewById(R.id.loading_layout);

        return view;
    }

    protected ListView getListView() {
        return this.listView;
    }

    protected LoadingFrameLayout getLoadingLayout() {
        return this.loadingLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // listView is set by onCreateView, which the framework calls before onViewCreated.
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
