/*
 * Builds rows for the user info list: when no recycled view is given, createItemView inflates the
 * layout for a row type and tags it with a matching holder. ButterKnife fills that holder's view
 * fields from the inflated view. The tip holder extends the title-and-content holder and inherits
 * its fields.
 */
package com.ixtemex.android.userinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.CircleImageView;

/**
 * Item的工厂类，用以批量创建列表的条目
 */
public class UserInfoItemFactory {
    /**
     * Row type codes that callers pass to createItemView; any other value makes it return
     * convertView unchanged.
     */
    public static final int TYPE_AVATAR = 1; // 用户头像
    public static final int TYPE_TITLE_CONTENT = 2; // 普通标题和内容
    public static final int TYPE_TITLE_CONTENT_TIP = 3; // 普通标题和提示内容

    /**
     * Empty common base, used only as the declared type of the holder built in createItemView.
     */
    public static class ItemHolder {

    }

    public static class HolderAvatar extends ItemHolder {
        @InjectView(R.id.iv_item_image)
        public CircleImageView ivItemImage;
        @InjectView(R.id.ic_arrow_right)
        public ImageView icArrowRight;

        /**
         * ButterKnife.inject fills the annotated fields from view, so they are set once
         * construction returns.
         */
        HolderAvatar(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public static class HolderTitleContent extends ItemHolder {
        @InjectView(R.id.tv_title)
        public TextView tvTitle;
        @InjectView(R.id.tv_num)
        public TextView tvNum;
        @InjectView(R.id.ic_arrow_right)
        public ImageView icArrowRight;

        HolderTitleContent(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public static class HolderTitleContentTip extends HolderTitleContent {
        @InjectView(R.id.tv_title_tips)
        public TextView tvTitleTips;

        /**
         * No inject call is needed here: super's ButterKnife.inject(this, view) runs with this
         * subclass instance, whose injector also binds tvTitleTips.
         */
        HolderTitleContentTip(View view) {
            super(view);
        }
    }


    public static View createItemView(int type, View convertView,
                                      Context mContext) {
        View newView = convertView;
        ItemHolder holder = null;
        switch (type) {
            case TYPE_AVATAR:
                // A recycled view is returned as is, with neither layout nor tag changed, so the
                // caller has to pass only a convertView made for the same type.
                if (convertView == null) {
                    newView = LayoutInflater.from(mContext).inflate(
                            R.layout.user_info_item_avatar, null);
                    holder = new HolderAvatar(newView);
                    newView.setTag(holder);
                }
                break;
            case TYPE_TITLE_CONTENT:
                if (convertView == null) {
                    newView = LayoutInflater.from(mContext).inflate(
                            R.layout.user_info_item_title_content, null);
                    holder = new HolderTitleContent(newView);
                    newView.setTag(holder);
                }
                break;
            case TYPE_TITLE_CONTENT_TIP:
                if (convertView == null) {
                    newView = LayoutInflater.from(mContext).inflate(
                            R.layout.user_info_item_title_content_tip, null);
                    holder = new HolderTitleContentTip(newView);
                    newView.setTag(holder);
                }
                break;
            default:
                break;
        }
        return newView;
    }
}
