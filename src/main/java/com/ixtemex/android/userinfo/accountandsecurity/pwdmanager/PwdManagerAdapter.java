/*
 * Supplies the rows of the password and security list: a login password row, a payment password
 * row whose title can be replaced at run time, and a bound phone row that shows the masked phone
 * number. getView picks each row's layout, icon and text by position alone and does not read the
 * strings from the array resource. Each row's holder is taken from the tag of the view that
 * UserInfoItemFactory returns.
 */
package com.ixtemex.android.userinfo.accountandsecurity.pwdmanager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.parent.ImageLoaderListAdapter;
import com.ixtemex.android.userinfo.UserInfoItemFactory;

public class PwdManagerAdapter extends ImageLoaderListAdapter<String> {

    /**
     * Starts as the modify-payment-password string and is replaced only by non-empty text from
     * setPayTitle. Row 1 shows it.
     */
    private String payTitle;
    private static final int VIEW_TYPE_FIRST = 0;
    private static final int VIEW_TYPE_OTHER = 1;
    private static final int VIEW_TYPE_COUNT = 2;
    
    public PwdManagerAdapter(Context ctx) {
        super(ctx);
        setDatas(getStringArrayByHelper(R.array.pwd_manager_list));
        payTitle = getResources().getString(R.string.payststem_modify_pay_pwd);
    }

    /**
     * Null or empty text is ignored and the previous title stays. The row only redraws after the
     * caller calls notifyDataSetChanged.
     */
    public void setPayTitle(String payText) {
        if (!TextUtils.isEmpty(payText)) {
            payTitle = payText;
        }
    }
    
    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Position 0 has its own view type and all other positions share one, so the list may pass
        // a view recycled from row 1 to row 2, or the other way.
        return position == 0 ? VIEW_TYPE_FIRST : VIEW_TYPE_OTHER;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Positions 0 and 1 ask the factory for item kind 2. Position 2 asks for kind 3, whose
        // holder adds a tips view.
        switch (position) {
            case 0:
                convertView = UserInfoItemFactory.createItemView(2, convertView, context);
                UserInfoItemFactory.HolderTitleContent holderTitleContent = (UserInfoItemFactory.HolderTitleContent) convertView.getTag();
                // Each row sets this visibility itself because the phone row makes it visible.
                holderTitleContent.tvNum.setVisibility(View.GONE);
                setTitleDrawable(holderTitleContent.tvTitle, R.drawable.ic_modify_login_pwd);
                holderTitleContent.tvTitle.setText(R.string.modify_login_pwd);
                break;
            case 1:
                convertView = UserInfoItemFactory.createItemView(2, convertView, context);
                holderTitleContent = (UserInfoItemFactory.HolderTitleContent) convertView.getTag();
                holderTitleContent.tvNum.setVisibility(View.GONE);
                setTitleDrawable(holderTitleContent.tvTitle, R.drawable.ic_modify_pay_pwd);
                holderTitleContent.tvTitle.setText(payTitle);
                break;
            case 2:
                convertView = UserInfoItemFactory.createItemView(3, convertView, context);
                UserInfoItemFactory.HolderTitleContentTip holderTitleContentTip = (UserInfoItemFactory.HolderTitleContentTip) convertView.getTag();
                holderTitleContentTip.tvNum.setVisibility(View.VISIBLE);
                // Shows the session phone number passed through UserSession.maskPhone, not the raw
                // number.
                String phone = UserSession.maskPhone(UserSession.getPhone());
                holderTitleContentTip.tvNum.setText(phone);
                setTitleDrawable(holderTitleContentTip.tvTitle, R.drawable.ic_modify_bind_phone);
                holderTitleContentTip.tvTitle.setText(R.string.binded_phone);
                // Only the left padding is computed: 40 is added to the dimension's pixel size, so
                // a 10 px dimension gives 50 px.
                holderTitleContentTip.tvTitleTips.setPadding(getDimensionPixelSizeByHelper(R.dimen.padding_size_supersmall) + 40,
                                                                                     -1, -1, -1);
            default:
                break;
        }
        return convertView;
    }

    /**
     * Bounds must be set because setCompoundDrawables draws a drawable at its own bounds. Here
     * they are its minimum size, and the drawable sits to the left of the text.
     */
    public void setTitleDrawable(TextView tv, int resId) {
        Drawable dra = context.getResources().getDrawable(resId);
        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
        tv.setCompoundDrawables(dra, null, null, null);
    }
}
