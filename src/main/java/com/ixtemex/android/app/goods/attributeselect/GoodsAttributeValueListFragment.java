/*
 * Shows the values of one goods attribute as a tappable list and reports the chosen value back.
 * The arguments give the attribute name, which also becomes the title, and its value list, and a
 * fixed leading entry is placed ahead of those values. Tapping a row sends the attribute name and
 * the chosen value through PageNavigator, then closes the fragment. The title bar's right button
 * opens the search fragment instead.
 */
package com.ixtemex.android.app.goods.attributeselect;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.app.search.SearchFragment;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.parent.IxtemexFragment;

import java.util.ArrayList;

public class GoodsAttributeValueListFragment extends IxtemexFragment implements AdapterView.OnItemClickListener {


    @InjectView(android.R.id.list)
    ListView list;
    GoodsAttributeValueListAdapter adapter;
    String attributeName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; the returned view is attached by the caller, not here.
        View v = inflater.inflate(R.layout.goods_attribute_values_list_fragment, null);
        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new GoodsAttributeValueListAdapter(getActivity());
        // Without arguments the adapter gets no data, so the list is empty and attributeName keeps
        // its empty default.
        if (getArguments() != null) {
            // Bundle.getString returns null for a missing key, which replaces the empty default
            // and is passed on as the title and in the selection message.
            attributeName = getArguments().getString("goods_attribute_name");
            setTitleBarText(attributeName);
            ArrayList<String> datas = new ArrayList<>();
            datas.add("全部");
            // A missing value list leaves only the leading entry; values [red, blue] give rows
            // [leading entry, red, blue].
            if (getArguments().getStringArrayList("goods_attribute_values") != null) {
                datas.addAll(getArguments().getStringArrayList("goods_attribute_values"));
            }
            adapter.setDatas(datas);
        }
        list.setAdapter(adapter);

        list.setOnItemClickListener(this);
    }


    @Override
    protected void onTitleBarRightBtnClick(View v) {
        super.onTitleBarRightBtnClick(v);
        startFragment(SearchFragment.class, null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long data) {
        String value = (String) adapter.getItem(position);
        // A null item sends nothing and leaves the fragment open.
        if (value != null) {
            PageNavigator.sendGoodsAttributeSelected((Context) getActivity(), attributeName, value, (String) null);
            finishFragment();
        }


    }
}
