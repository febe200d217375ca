/*
 * Lets the user confirm a nearby community for a chosen city. currentCity starts from the stored
 * current city, or from a city id passed in the arguments, and is shown in the title bar and
 * handed to CommunitySelectNearbyViewPiece, which does the list work. A city can change through
 * the title-bar dialog, the community select page or the shared CityChangeNotifier listener, and
 * each path updates currentCity, the title and the view piece. A list item click runs
 * confirmSelection, which answers the previous page for new installs and otherwise finishes. For
 * new installs the left title button always refuses to leave, and back refuses until a selection
 * is made.
 */
package com.ixtemex.android.app.community;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ixtemex.android.R;
import com.ixtemex.android.app.ListenerCallback;
import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.entity.area.City;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.TextViewStyles;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.parent.fragment.FragmentCallBack;

public class CommunitySelectNearbyFragment extends IxtemexFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The only UI message this class acts on; it finishes the fragment.
     */
    private static final int FINISH_MESSAGE = 0;

    CommunitySelectNearbyViewPiece viewPiece;
    /**
     * Set by confirmSelection; onBackPressed lets a new install leave only once this is true.
     */
    boolean cityChanged = false;
    /**
     * Default city. onCreate replaces it when the arguments carry a city id that CellIdProvider
     * can find; an empty or unknown id keeps this default.
     */
    City currentCity = CellIdProvider.getCurrentCity();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String cid = getArguments().getString(CommunitySelectNearbyFragment.Action_Extra_Key_City_DataId);
            if (!TextUtils.isEmpty(cid)) {
                City ct = CellIdProvider.findCityById(cid);
                if (ct != null) {
                    currentCity = ct;
                }
            }
        }
        // Registered here and removed in onDestroy, so the listener can outlive the view
        // between those calls; onCityChanged therefore checks viewPiece for null.
        CityChangeNotifier.getInstance().addListener(cityChangeListener);
    }

    @Override
    public boolean isUseIxtemexUIHandler() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.community_select_nearby_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupListView copies allClickListener into the 'all' buttons and writes the city label
        // once, when it runs, so these setters come before the view is bound.
        viewPiece = new CommunitySelectNearbyViewPiece(getActivity());
        viewPiece.setAllClickListener(this);
        viewPiece.setItemClickListener(this);
        viewPiece.showEmptyView();
        viewPiece.setCity(currentCity);
        viewPiece.setCityId(currentCity.getCityId());
        viewPiece.bindView(view);
        setTitleBarText(R.string.community_title_text);
        setTitleBarRightTextViewText(currentCity.getCityName());
        setTitleBarRightTextViewVisible(true);
        updateTitleIcon();
    }

    protected void updateTitleIcon() {
        if (tv_title_bar_right != null) {
            // Adds the down-arrow icon to the right title text, if that view exists, marking it as
            // the city picker that onTitleBarRightBtnClick opens.
            TextViewStyles.setDrawableAt(getContext(), R.drawable.ic_community_arrow_down, tv_title_bar_right, 2);
        }
    }


    @Override
    protected void initView() {
        // hideEmptyView posts the start-load message, which begins the located-city lookup on the
        // piece's work thread. Before onViewCreated there is no piece, so nothing happens.
        if (viewPiece != null) {
            viewPiece.hideEmptyView();
        }
    }

    @Override
    protected void onTitleBarRightBtnClick(View v) {
        // The picked value comes back through cityPickCallback.
        CitySelectDialogLauncher.showCitySelectDialog(getContext(), currentCity.getCityId(), "", cityPickCallback, v);
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        if (msg.what == FINISH_MESSAGE) {
            finishFragment();
        }
    }

    ListenerCallback cityChangeListener = new ListenerCallback() {
        @Override
        public void onResult(Object o) {
            // The payload is cast to City, so any other type throws; a null city is ignored by
            // onCityChanged.
            onCityChanged((City) o);
        }

        public void onCityChanged(City city) {
            if (city != null) {
                currentCity = city;
                setTitleBarRightTextViewText(city.getCityName());
                if (viewPiece != null) {
                    // applyCity updates the labels and preloads the city's data but, unlike
                    // switchCity in setCity, does not restart the nearby lookup.
                    viewPiece.applyCity(city);
                }
            }
        }
    };

    /**
     * Needs a non-null city and a built viewPiece; switchCity both applies the city and restarts
     * the nearby lookup.
     */
    public void setCity(City city) {
        this.currentCity = city;
        setTitleBarRightTextViewText(currentCity.getCityName());
        viewPiece.switchCity(currentCity);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewPiece != null) {
            viewPiece.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CityChangeNotifier.getInstance().removeListener(cityChangeListener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.community_select_nearby_all) {
            openCitySelect();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        confirmSelection();
    }

    @Override
    protected void onTitleBarLeftBtnClick(View v) {
        // Unlike onBackPressed, this refuses for every new install, even after a selection.
        if (AppSettings.isNewInstall()) {
            ToastUtils.showToastRes(R.string.community_select_null_toast_text);
        } else {
            super.onTitleBarLeftBtnClick(v);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (AppSettings.isNewInstall() && !cityChanged) {
            ToastUtils.showToastRes(R.string.community_select_null_toast_text);
            // Returning true consumes the back press, so the page stays open.
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    private void confirmSelection() {
        // Records that a choice was made, so onBackPressed no longer blocks a new install.
        cityChanged = true;
        // 新装用户选择则回应前一个页面
        if (AppSettings.isNewInstall()) {
            callbackResult();
        } else {
            finishFragment();
        }
    }

    private void callbackResult() {
        // The previous page receives a null result. The view piece has already stored the
        // community through CellIdProvider.setCommunityById when its district was found.
        onFragmentCallBackAction(null);
    }

    private Bundle buildCityArguments() {
        Bundle bundle = new Bundle();
        // Uses the same key that onCreate reads.
        bundle.putString(Action_Extra_Key_City_DataId, currentCity.getCityId());
        return bundle;
    }

    private static final String Action_Extra_Key_City_DataId = "key_city_data_id";

    FragmentCallBack cityPickCallback = new FragmentCallBack() {
        @Override
        public void onResult(Object obj) {
            // A City result means a city was picked: it becomes current, and the community select
            // page opens for it with this same callback. Any other result, null included, counts
            // as a finished choice for new installs. Otherwise a CommunitySelectFragment result
            // opens the community service tab.
            if (obj instanceof City) {
                // 选择城市
                City city = (City) obj;
                if (city != null) {
                    setCity(city);
                    openCitySelect();
                }
            } else if (AppSettings.isNewInstall()) {
                confirmSelection();
            } else if (obj instanceof CommunitySelectFragment) {
                PageNavigator.openCommunityServiceTab((CommunitySelectFragment) obj);
            }
        }
    };

    private void openCitySelect() {
        PageNavigator.startCommunitySelect(this, buildCityArguments(), cityPickCallback);
    }

}
