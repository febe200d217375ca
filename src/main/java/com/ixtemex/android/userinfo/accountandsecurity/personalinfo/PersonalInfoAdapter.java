/*
 * Draws the rows of the personal-info list: the avatar row uses an image layout and every other
 * row a title-and-value layout, each recycled in its own pool. The rows are the PersonalInfoItem
 * values, in the order the fragment supplies them. setUserInfo hands over the loaded profile and
 * redraws. Each value is picked by row position: nickname at 1, sex at 2 and birthday at 3. Until
 * a profile is set, the value cells stay empty.
 */
package com.ixtemex.android.userinfo.accountandsecurity.personalinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.UserInfoPersonInfo;
import com.ixtemex.android.parent.ImageLoaderListAdapter;
import com.ixtemex.android.userinfo.UserInfoItemFactory;
import com.ixtemex.android.userinfo.accountandsecurity.personalinfo.avatar.AvatarHelper;

public class PersonalInfoAdapter extends ImageLoaderListAdapter<PersonalInfoItem> {

    /**
     * Returned by getViewTypeCount so that ListView keeps two recycle pools, and a convertView
     * handed to getView always has the layout of that row's kind.
     */
    private static final int VIEW_TYPE_COUNT = 2;

    private static final int VIEW_TYPE_AVATAR = 0;
    private static final int VIEW_TYPE_TITLE_CONTENT = 1;

    /**
     * Null until setUserInfo is called; while null, every title/content row shows an empty value.
     */
    private UserInfoPersonInfo userInfo;

    public PersonalInfoAdapter(Context ctx) {
        super(ctx);
    }

    /**
     * Swaps in the profile and redraws every visible row; passing null blanks the values again.
     */
    public void setUserInfo(UserInfoPersonInfo info) {
        userInfo = info;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        PersonalInfoItem item = getItem(position);
        // Only the item whose type equals Avatar's type (0) gets the avatar layout; NickName, Sex
        // and Birthday share the title/content layout.
        return item.type == PersonalInfoItem.Avatar.type ? VIEW_TYPE_AVATAR : VIEW_TYPE_TITLE_CONTENT;
    }


    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PersonalInfoItem item = getItem(position);
        switch (getItemViewType(position)) {
            case VIEW_TYPE_AVATAR:
                // Code 1 asks the factory for the avatar layout, reusing convertView when
                // possible; the cast below relies on the factory storing a HolderAvatar in the
                // view's tag.
                convertView = UserInfoItemFactory.createItemView(1, convertView, context);
                UserInfoItemFactory.HolderAvatar holderAvatar = (UserInfoItemFactory.HolderAvatar) convertView.getTag();
                if (item.type == PersonalInfoItem.Avatar.type) {
                    // AvatarHelper fills the holder's image view; this adapter passes it no URL.
                    AvatarHelper.showAvatar(holderAvatar.ivItemImage);
                }
                break;

            case VIEW_TYPE_TITLE_CONTENT:
                convertView = UserInfoItemFactory.createItemView(2, convertView, context);
                UserInfoItemFactory.HolderTitleContent holderTitleContent = (UserInfoItemFactory.HolderTitleContent) convertView.getTag();
                // The title comes from the enum by position rather than from item, so it is
                // correct only while the data list is PersonalInfoItem.values() in declaration
                // order.
                holderTitleContent.tvTitle.setText(PersonalInfoItem.values()[position].nameResId);

                // Default shown when there is no profile, and for any position other than 1 to 3.
                String tv_name = "";
                if (userInfo != null) {
                    if (position == 1) {
                        tv_name = userInfo.nickName;
                    } else if (position == 2) {
                        // Sex codes map to text: 1 gives sex_man, 2 gives sex_woman, and any other
                        // value, such as 0, gives unset.
                        int sex = userInfo.sex;
                        if (sex == 1) {
                            tv_name = context.getString(R.string.sex_man);
                        } else if (sex == 2) {
                            tv_name = context.getString(R.string.sex_woman);
                        } else {
                            tv_name = context.getString(R.string.unset);
                        }
                    } else if (position == 3) {
                        tv_name = userInfo.birthday;
                        // TextUtils.isEmpty treats null as empty, so a missing or blank birthday
                        // both show unset.
                        if (TextUtils.isEmpty(userInfo.birthday)) {
                            tv_name = context.getString(R.string.unset);
                        }
                    }
                }
                holderTitleContent.tvNum.setText(tv_name);
                break;

            default:
                break;
        }
        return convertView;
    }

}
