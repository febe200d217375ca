/*
 * Shows a list of categories. The first row is an added "all" entry (catName "全部") that carries
 * the parent category id, and the categories passed in the arguments follow it. Tapping a row
 * sends the chosen name and id through PageNavigator.sendGoodsAttributeSelected and closes the
 * fragment. The title bar's right button opens the search fragment.
 */
package com.ixtemex.android.classfication.leveltwo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.app.search.SearchFragment;
import com.ixtemex.android.common.entity.Classfication;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.loading.LoadingFrameLayout;

import java.util.ArrayList;

public class ClassficationLevelThreeListFragment extends IxtemexFragment implements AdapterView.OnItemClickListener {

	@InjectView(android.R.id.list) ListView list;
	@InjectView(R.id.loading_layout) LoadingFrameLayout loading_layout;
	LevelTwoClassficationListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.level_two_classfication_list_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ArrayList<Classfication> cf = null;
		ArrayList<Classfication> data = new ArrayList<Classfication>();
		Classfication all = new Classfication();
		all.catName = "全部";
		Bundle bundle = getArguments();

		if (bundle != null) {
			setTitleBarText(bundle.getString("key_from_classfication_level_two"));
			String catId = bundle.getString("parentcatId");
			if (catId != null) {
				// Integer.valueOf throws if parentcatId is not numeric; with no id, the entry
				// keeps whatever catId a new Classfication has.
				all.catId = Integer.valueOf(catId);
			}
			cf = getArguments().getParcelableArrayList("classfication_list");
		}
		adapter = new LevelTwoClassficationListAdapter(getActivity());
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		// Adding this entry first keeps it at adapter position 0, ahead of the passed categories.
		data.add(all);
		if (cf != null) {
			data.addAll(cf);
		}
		adapter.setDatas(data);
		adapter.notifyDataSetChanged();
		// All the data comes from the arguments, so the loading view is hidden at once.
		loading_layout.hideLoadingView();
	}

	@Override
	protected void onTitleBarRightBtnClick(View v) {
		super.onTitleBarRightBtnClick(v);
		startFragment(SearchFragment.class, null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Subtracting the header count turns list positions into adapter positions: with one
		// header, tapping position 1 reads adapter item 0.
		Classfication classfication = (Classfication) adapter.getItem(position - list.getHeaderViewsCount());
		if (classfication != null) {
			// The id is sent as a string, so catId 12 becomes "12".
			PageNavigator.sendGoodsAttributeSelected(getContext(), getString(R.string.classfication_goods_tab_classify),
					classfication.catName, "" + classfication.catId);
			finishFragment();
		}
	}
}
