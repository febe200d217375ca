/*
 * Binds an avatar row holder: inject looks up the image and arrow views in source, casts them to
 * the field types and stores them, and reset nulls both fields. Each lookup's string names the
 * field in the finder's error if the view is absent.
 */
package com.ixtemex.android.userinfo;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.CircleImageView;

public class UserInfoItemFactory$HolderAvatar$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final UserInfoItemFactory.HolderAvatar target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_item_image, "field 'ivItemImage'");
        target.ivItemImage = (CircleImageView) view;
        view = finder.findRequiredView(source, R.id.ic_arrow_right, "field 'icArrowRight'");
        target.icArrowRight = (ImageView) view;
    }

    public static void reset(UserInfoItemFactory.HolderAvatar target) {
        target.ivItemImage = null;
        target.icArrowRight = null;
    }
}
