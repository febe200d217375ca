/*
 * Dialog that hosts a CommunitySelectViewPiece, with its window sized to fill the screen between
 * the title bar and the tab host. Choosing an item in the community list closes it, tapping the
 * current-city row calls the callback's onDone, and onCityChanged reloads the list for another
 * city. Showing the dialog records in AppSettings that it has been shown, and the view piece is
 * notified when the window attaches and detaches.
 */
package com.ixtemex.android.app.community;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.evrozo.framework.core.util.DimenUtil;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.common.entity.area.City;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.parent.dialog.BaseDialog;

public class CommunitySelectDialog extends BaseDialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = CommunitySelectDialog.class.getName();

    private SimpleCallback listener;

    CommunitySelectViewPiece communitySelectViewPiece;

    public CommunitySelectDialog(Activity context, SimpleCallback simpleCallback) {
        super(context);
        this.listener = simpleCallback;
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawableResource(R.color.white);
        // The content view must be set before setupSelectView, whose findViewById calls would
        // otherwise find nothing.
        setContentView(R.layout.community_select_dialog);
        initEmptyHook();
        configureWindow(context);
        setupSelectView(context);
    }

    private void setupSelectView(Activity context) {
        View communitySelectLayoutContainer = findViewById(R.id.community_select_layout_container);
        communitySelectViewPiece = new CommunitySelectViewPiece(context, true, false);
        communitySelectViewPiece.bindView(communitySelectLayoutContainer);
        communitySelectViewPiece.setItemClickListener(this);
        View currentCityContainer = findViewById(R.id.rl_current_city_container);
        if (currentCityContainer != null) {
            currentCityContainer.setOnClickListener(this);
        }
    }

    private void initEmptyHook() {
    }

    // Fill the area between the title bar and the tab host
    private void configureWindow(Activity context) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.LEFT | Gravity.TOP;
        // The window sits one title bar height below the top-left corner.
        params.y = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        // For example, a screen of 1920, a title bar of 96, a tab host of 120, a status bar of 72
        // and a divider of 2 give 1920 - 96 - 120 - 72 + 2 = 1634 pixels.
        params.height =
                (int) (DimenUtil.getScreenHeight(getContext(), 1) -
                        getResources().getDimensionPixelSize(R.dimen.title_bar_height) -
                        getResources().getDimensionPixelSize(R.dimen.tabhost_height) -
                        DimenUtil
                                .getStatusBarHeight(context) + getResources().getDimensionPixelSize(
                                R.dimen.tabhost_divider_height));
        params.width = (int) DimenUtil.getScreenWidth(context, 1);
        getWindow().setAttributes(params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks from any other list leave the dialog open.
        if (parent.getId() == R.id.lv_community) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // The flag is set on every show, not only the first.
        AppSettings.setCommunitySelectDialogShowed(true);
    }

    /**
     * The view piece's data receiver is registered while the dialog window is attached.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        communitySelectViewPiece.hideEmptyView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        communitySelectViewPiece.createEmptyFooter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_current_city_container:
                // Without a callback, the tap does nothing.
                if (listener != null) {
                    IxtemexLogger.debug(TAG, "current_city_change_switch");
                    listener.onDone();
                }
                break;
        }
    }

    public void onCityChanged(City newCity) {
        // newCity must not be null; the view piece reloads using its city id.
        communitySelectViewPiece.loadCityData(newCity.getCityId());
    }


}
