/*
 * Shows the settings screen: a list built from every SettingItem plus a logout button. Row taps
 * pass through a throttled listener that maps the row to an item and then toggles push, clears the
 * image cache, opens the about screen or checks for updates. confirmClickListener serves both the
 * logout button and the cache-clearing confirmation, telling them apart by view id. The list is
 * refreshed through notifyDataSetChanged, either directly or through a delayed UI-thread message.
 */
package com.ixtemex.android.app.setting;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.app.about.AboutFragment;
import com.ixtemex.android.app.push.PushHelper;
import com.ixtemex.android.app.update.CheckUpdateManager;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.listener.ThrottledItemClickListener;
import com.ixtemex.android.listener.ViewClickCallback;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.parent.dialog.ConfirmDialog;

public class SettingFragment extends IxtemexFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // container.
        return inflater.inflate(R.layout.setting_fragment, null);
    }

    @InjectView(R.id.lv_setting_list)
    protected ListView lv_setting_list;
    @InjectView(R.id.btn_confirm)
    Button btn_confirm;
    SettingListAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBarText(R.string.title_setting);
        adapter = new SettingListAdapter(getActivity());
        lv_setting_list.setAdapter(adapter);
        // The logout button is wired only for a logged-in user; otherwise it is hidden and never
        // receives clicks.
        if (UserSession.isLoggedIn()) {
            btn_confirm.setOnClickListener(confirmClickListener);
            btn_confirm.setText(R.string.user_account_exit);
        } else {
            btn_confirm.setVisibility(View.GONE);
        }

        lv_setting_list.setOnItemClickListener(itemClickListener);
    }

    ThrottledItemClickListener itemClickListener = new ThrottledItemClickListener() {
        @Override
        public void onThrottledItemClick(AdapterView<?> parent, View view, int position, long id) {
            // List positions include header views, so subtracting them gives the adapter index;
            // with one header, a tap at position 1 maps to item 0.
            position = position - lv_setting_list.getHeaderViewsCount();
            SettingItem item = (SettingItem) adapter.getItem(position);
            if (item != null) {

                if (item.equals(SettingItem.message_push)) {
                    PushHelper.togglePush(getContext());
                    // The delayed message reaches handleUIThreadMessage, which redraws the rows so
                    // the switch icon shows the new push state.
                    getUIThreadHandler().sendEmptyMessageDelayed(Integer.MAX_VALUE - 1, 50);
                } else if (item.equals(SettingItem.clear_cache)) {
                    // Shares confirmClickListener: a callback with any view other than btn_confirm
                    // falls into its else branch and refreshes the list, so the cache size is read
                    // again.
                    AppUtil.confirmClearImageCache(getContext(), confirmClickListener);
                } else if (item.equals(SettingItem.about)) {
                    startFragment(AboutFragment.class, null);
                } else if (item.title.equals(SettingItem.check_update.title)) {
                    CheckUpdateManager.getInstance().checkUpdate(getContext(), 1);
                }
            }
        }
    };

    View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the logout button opens the logout confirmation; any other view just refreshes
            // the list.
            if (v.getId() == R.id.btn_confirm) {
                ConfirmDialog dialog = new ConfirmDialog(getContext());
                dialog.setMessage("确认退出登录？");
                dialog.setButtonListener(new ViewClickCallback() {
                    @Override
                    public void onViewPressed(View v) {
                        // Logs out first, then broadcasts the login-status change, then closes
                        // this screen.
                        UserSession.logout();
                        sendBroadcast("action_login_status_change");
                        finishFragment();
                    }

                    @Override
                    public void onViewReleased(View v) {
                    }
                });
                dialog.show();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void handleUIThreadMessage(Message msg) {
        super.handleUIThreadMessage(msg);
        // This is the same code that the push toggle posts.
        if (msg.what == Integer.MAX_VALUE - 1) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
