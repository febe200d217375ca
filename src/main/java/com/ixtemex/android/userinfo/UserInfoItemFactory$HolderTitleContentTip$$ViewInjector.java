/*
 * Binds a row holder that adds a tip line to a title-and-content row, reusing the parent injector
 * for the inherited fields.
 */
package com.ixtemex.android.userinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class UserInfoItemFactory$HolderTitleContentTip$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final UserInfoItemFactory.HolderTitleContentTip target, Object source) {
        View view;
        // The parent injector binds title, number and arrow first; only the tip view is looked up
        // here.
        UserInfoItemFactory$HolderTitleContent$$ViewInjector.inject(finder, target, source);

        view = finder.findRequiredView(source, R.id.tv_title_tips, "field 'tvTitleTips'");
        target.tvTitleTips = (TextView) view;
    }

    public static void reset(UserInfoItemFactory.HolderTitleContentTip target) {
        UserInfoItemFactory$HolderTitleContent$$ViewInjector.reset(target);

        target.tvTitleTips = null;
    }
}
