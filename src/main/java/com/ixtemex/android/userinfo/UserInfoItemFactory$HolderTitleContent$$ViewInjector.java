/*
 * Binds a title-and-content row holder by looking up the title, number and arrow views in source,
 * casting each to its field type and storing it on the target; reset sets the same three fields
 * back to null. The HolderTitleContentTip injector calls both methods, so changes here also reach
 * rows with a tip.
 */
package com.ixtemex.android.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class UserInfoItemFactory$HolderTitleContent$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final UserInfoItemFactory.HolderTitleContent target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.ic_arrow_right, "field 'icArrowRight'");
        target.icArrowRight = (ImageView) view;
    }

    public static void reset(UserInfoItemFactory.HolderTitleContent target) {
        target.tvTitle = null;
        target.tvNum = null;
        target.icArrowRight = null;
    }
}
