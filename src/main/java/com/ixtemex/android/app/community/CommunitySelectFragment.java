/*
 * Picks a community within one city. onCreate resolves the city from the arguments, or falls back
 * to the current city. onViewCreated builds the view piece that lists districts and communities,
 * and initView then loads that city's data. The title bar's right text shows the city; tapping it
 * opens a city dialog whose result comes back through cityCallback, which retitles the bar and
 * reloads the list. A tap on a community row returns this fragment through the caller's callback,
 * or just closes it when no callback is set.
 */
package com.ixtemex.android.app.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.entity.area.City;
import com.ixtemex.android.common.util.TextViewStyles;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.parent.fragment.FragmentCallBack;

/**
 * All communities of one city by district, with search and a city switch in the title bar. The
 * chosen community becomes the current one; the caller's callback then gets this fragment.
 */
public class CommunitySelectFragment extends IxtemexFragment implements AdapterView.OnItemClickListener {

	CommunitySelectViewPiece viewPiece;
	City city;
	String fromType;

	/**
	 * Receives the city chosen in the dialog. Any other result type is ignored, so the city and
	 * the list stay as they were.
	 */
	FragmentCallBack cityCallback = new FragmentCallBack() {
		@Override
		public void onResult(Object result) {
			if (result instanceof City) {
				city = (City) result;
				setTitleBarRightTextViewText(city.getCityName());
				viewPiece.loadCityData(city.getCityId());
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// An empty or absent id skips the lookup; if the lookup yields null, the fallback
			// below still applies.
			String cid = getArguments().getString("key_city_data_id");
			if (!TextUtils.isEmpty(cid)) {
				city = CellIdProvider.findCityById(cid);
			}
			fromType = getArguments().getString("key_community_from_type");
		}
		// Falls back so that the later calls reading city.getCityId() and getCityName() have a
		// city to use.
		if (city == null) {
			city = CellIdProvider.getCurrentCity();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.community_select_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleBarText(R.string.community_title_text);
		setTitleBarRightTextViewText(city.getCityName());
		setTitleBarRightTextViewVisible(true);
		if (tv_title_bar_right != null) {
			TextViewStyles.setDrawableAt(getContext(), R.drawable.ic_community_arrow_down, tv_title_bar_right, 2);
		}
		// the chosen community is saved as the current one by the view piece
		viewPiece = new CommunitySelectViewPiece(getActivity(), true, false);
		viewPiece.setCityId(city.getCityId());
		viewPiece.setFrom(fromType);
		viewPiece.setItemClickListener(this);
		viewPiece.bindView(findViewById(R.id.community_select_layout_container));
		viewPiece.createEmptyFooter();
	}

	@Override
	protected void initView() {
		// Skips the load when the view piece has not been built yet by onViewCreated.
		if (viewPiece != null) {
			viewPiece.loadCityData(city.getCityId());
		}
	}

	@Override
	protected void onTitleBarRightBtnClick(View v) {
		// The current city id and fromType go to the dialog; the chosen city comes back through
		// cityCallback.
		CitySelectDialogLauncher.showCitySelectDialog(getContext(), city.getCityId(), fromType, cityCallback, v);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// district rows only switch the list; a community row ends the selection
		if (parent != null && parent.getId() == R.id.lv_community) {
			if (getFragmentCallBack() != null) {
				onFragmentCallBackAction(this);
			} else {
				finishFragment();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Lets the view piece release what it holds when the fragment's views are destroyed.
		if (viewPiece != null) {
			viewPiece.onDestroy();
		}
	}
}
