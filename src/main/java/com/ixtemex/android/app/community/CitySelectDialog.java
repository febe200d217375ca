/*
 * Shows a pop-up list of open cities, marks the current choice and reports the user's pick. The
 * constructor fills the adapter from the city list cached in CellIdProvider, filtered by fromType.
 * If that cache is empty, a work-thread message runs CityListRequest; a successful reply is posted
 * back to the UI thread, saved to the cache and shown. Tapping a row saves the city, passes it to
 * the callback and closes the dialog. Tapping the title bar or outside the dialog also closes it.
 */
package com.ixtemex.android.app.community;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.parent.dialog.ConfiguredDialog;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.entity.area.City;
import com.ixtemex.android.common.response.CityResponse;
import com.ixtemex.android.common.util.TextViewStyles;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.parent.fragment.FragmentCallBack;

import java.util.ArrayList;

/**
 * 城市选择弹出列表
 */
public class CitySelectDialog extends ConfiguredDialog implements AdapterView.OnItemClickListener {
    private static final String TAG = CitySelectFragment.class.getName();
    /**
     * The UI-thread code for a loaded city list. The work thread uses Integer.MAX_VALUE to start
     * the request.
     */
    private static final int MSG_CITIES_LOADED = 0;
    @InjectView(R.id.lv_open_city)
    ListView lv_open_city_listView;

    @InjectView(R.id.title_bar)
    View title_bar;
    @InjectView(R.id.tv_title_bar_text)
    TextView tv_title_bar_text;
    @InjectView(R.id.iv_title_bar_left)
    ImageView iv_title_bar_left;
    @InjectView(R.id.tv_title_bar_right)
    TextView tv_title_bar_right;
    @InjectView(R.id.btn_title_bar_right)
    View btn_title_bar_right;

    CityListAdapter cityAdapter;

    CityListRequest cityProtocol;

    City selectedCity;

    FragmentCallBack callback;

    String fromType;

    boolean selectionMade=false;

    public CitySelectDialog(Context _context,String cid,String fromtype,FragmentCallBack fcallback) {
        super(_context, R.style.IxtemexDialog);
        setCanceledOnTouchOutside(true);
        // An empty or unknown cid leaves selectedCity null. In that case both the adapter
        // highlight and the title's right text are empty strings.
        if (!TextUtils.isEmpty(cid)) {
            City ct = CellIdProvider.findCityById(cid);
            if (ct != null) {
                selectedCity = ct;
            }
        }
        callback = fcallback;
        fromType = fromtype;
        setContentView(R.layout.city_select_dialog);
        // This only starts a fetch. The adapter below is still filled from the current cache, so
        // fetched cities appear only once onCitiesLoaded runs.
        loadCitiesIfEmpty();
        cityAdapter = new CityListAdapter(getContext());

        cityAdapter.setDatas(CellIdProvider.filterCitiesByFromType(CellIdProvider.getOpenCityList(),fromtype));
        cityAdapter.setSelectedCityName(selectedCity != null ? selectedCity.getCityName() : "");
        lv_open_city_listView.setAdapter(cityAdapter);
        lv_open_city_listView.setOnItemClickListener(this);
        setTitleLeftIcon(R.drawable.title_bar_btn_back);
        setTitleText(R.string.community_title_text);
        setTitleRightText(selectedCity != null ? selectedCity.getCityName() : "");
        setTitleRightVisible(true);
        showArrowIcon();
        title_bar.setOnClickListener(titleBarClickListener);
    }

    /**
     * 设置弹出框位置
     * @param x left偏移距离
     * @param y top偏移距离
     */
    public void setWindowPosition(int x,int y){
        // With LEFT|TOP gravity, x and y are counted from the top-left of the display area, so
        // setWindowPosition(0, 200) puts the full-width dialog's top edge 200 px down.
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置dialog的宽度为屏幕宽度，高度自适应
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置dialog的偏移位置
        wl.x = x;
        wl.y = y;
        //设置显示位置
        wl.gravity = Gravity.LEFT | Gravity.TOP;
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.CityAnimation); // 添加动画
    }

    @Override
    public void initProtocol() {
        super.initProtocol();
        // handleWorkThreadMessage uses this request object, so it must be set before the fetch
        // message is handled.
        cityProtocol = new CityListRequest();
    }

    protected void loadCitiesIfEmpty() {
        if (CellIdProvider.getOpenCityList().isEmpty()) {
            getWorkThreadHandler().sendEmptyMessageAfterRemove(Integer.MAX_VALUE);
        }
    }

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        switch (msg.what) {
            case MSG_CITIES_LOADED:
                // msg.obj is the city list from the reply. A null list is ignored and the current
                // rows stay on screen.
                ArrayList<City> list = (ArrayList<City>) msg.obj;
                if (list != null) {
                    onCitiesLoaded(list);
                }
                break;
            default:
                break;
        }
    }

    private void onCitiesLoaded(ArrayList<City> list) {
        if (list != null) {
            // The list is saved through CellIdProvider before it is filtered and shown;
            // loadCitiesIfEmpty checks that same provider's list.
            CellIdProvider.saveOpenCityList(list);
            cityAdapter.setDatas(CellIdProvider.filterCitiesByFromType(list,fromType));
            cityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleWorkThreadMessage(Message msg) {
        super.handleWorkThreadMessage(msg);
        if (msg.what == Integer.MAX_VALUE) {
            // The request carries no parameters.
            cityProtocol.execute(getContext(), null, cityResponseListener, null);
        }
    }

    SuccessListener<CityResponse> cityResponseListener = new SuccessListener<CityResponse>() {
        @Override
        public void onSuccess(final CityResponse response) {

            // A failed or null reply posts nothing, so the list keeps whatever the cache held.
            if (response != null && response.isSuccess()) {
                Message msg = new Message();
                msg.obj = response.data;
                msg.what = MSG_CITIES_LOADED;
                getUIThreadHandler().sendMessageAfterRemove(msg);
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only clicks from the city list are handled. The row's City comes from the adapter at the
        // clicked position.
        switch (parent.getId()) {
            case R.id.lv_open_city: {
                City city = (City) cityAdapter.getItem(position);
                if (city != null) {
                    onCitySelected(city);
                }
            }
            break;
        }
    }

    private void onCitySelected(City city) {
        if (city != null) {
            // The city is saved and the adapter highlight is moved before the callback runs. The
            // dialog closes only after the callback returns.
            selectionMade = true;
            saveSelectedCity(city);
            if(callback!=null){
                callback.onResult(city);
            }
            dismiss();
        }
    }

    private void saveSelectedCity(City city) {
        if (city != null) {
            selectedCity = city;
            // Also hands the city to CityChangeNotifier's shared instance.
            CityChangeNotifier.getInstance().setSelectedCity(city, 0L);
            cityAdapter.setSelectedCityName(city.getCityName());
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    protected void setTitleText(int strId) {
        // Each title helper checks its view for null first, so calling one while that view is
        // unbound does nothing.
        if(tv_title_bar_text!=null) {
            tv_title_bar_text.setText(strId);
        }
    }

    protected void setTitleRightText(String title) {
        if(tv_title_bar_right!=null) {
            tv_title_bar_right.setText(title);
        }
    }

    protected void setTitleRightVisible(boolean visible) {
        if(tv_title_bar_right !=null) {
            tv_title_bar_right.setVisibility(visible?View.VISIBLE:View.GONE);
        }
    }

    protected void setTitleLeftIcon(int iconId) {
        if(iv_title_bar_left!=null) {
            iv_title_bar_left.setImageResource(iconId);
        }
    }

    protected void showArrowIcon() {
        if(tv_title_bar_right !=null) {
            TextViewStyles.setDrawableAt(getContext(), R.drawable.ic_community_arrow_up, tv_title_bar_right, 2);
        }
    }

    /**
     * A tap on the title bar view closes the dialog without a selection, so the callback is not
     * called.
     */
    private ThrottledClickListener titleBarClickListener = new ThrottledClickListener() {
        @Override
        public void onThrottledClick(View v) {
            switch (v.getId()) {
                case R.id.title_bar:
                    dismiss();
                    break;
            }
        }
    };

}
