/*
 * Shows the laundry order entry on the user info page: the layout holds item_container, and a
 * click on it sends the user to the login page when no session exists, or otherwise to the laundry
 * order list.
 */
package com.ixtemex.android.userinfo.laundryorder;

import android.view.View;

import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.parent.FragmentPresenter;
import com.ixtemex.android.userinfo.UserInfoPageFragment;
import com.ixtemex.android.userinfo.login.UserLoginFragment;

/**
 * 进入我的->我的洗衣订单
 */
public class LaundryOrderViewPiece extends FragmentPresenter<UserInfoPageFragment> {
    
    @InjectView(R.id.item_container)
    View item_container;

    @Override
    protected int getLayoutResId() {
        return R.layout.userinfo_page_piece_laundryorder;
    }

    public LaundryOrderViewPiece(UserInfoPageFragment fragment) {
        super(fragment);
    }

    @Override
    protected void onViewCreated(View createdView) {
        super.onViewCreated(createdView);
        
        item_container.setOnClickListener(itemClickListener);
    }
    
    ThrottledClickListener itemClickListener = new ThrottledClickListener() {
        
        @Override
        public void onThrottledClick(View v) {
            switch (v.getId()) {
            case R.id.item_container:
                // Opens login when logged out; the list opens only if the session reports logged
                // in after that call.
                gotoLoginIfNeeded();
                if (UserSession.isLoggedIn()) {
                    PageNavigator.startLaundryOrderformList(getFragment());
                }
                break;
            default:
                break;
            }
        }
    };
    
    /**
     * Used only by the click handler. It opens UserLoginFragment with no arguments, so none of
     * that fragment's routing flags are set, and a successful login there just closes it.
     */
    private void gotoLoginIfNeeded() {
        if (!UserSession.isLoggedIn()) {
            startFragment(UserLoginFragment.class, null);
        }
    }
    

}
