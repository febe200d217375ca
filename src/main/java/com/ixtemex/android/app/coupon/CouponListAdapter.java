/*
 * Binds coupon rows in a list, choosing colors, icons, a selection mark and a single "已失效" group
 * header from each coupon's status, category and validity. getView reuses a ViewHolder kept in the
 * row's tag and resets the row to gray. The status then picks the icon, and for statuses other
 * than 2 and 4 the category picks the colors. A row counts as selected through the base adapter's
 * selection while selectMode is on, or through a match with selectedCouponId. invalidGroupPosition
 * records which row carries the header and is reset to -1 whenever data is replaced or changed.
 */
package com.ixtemex.android.app.coupon;

import android.content.Context;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.adapter.selection.SelectionAdapter;
import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.evrozo.framework.core.util.DateUtil;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.entity.Coupon;
import com.ixtemex.android.image.ImageManager;
import com.ixtemex.android.widget.LabelText;

import java.util.List;

public class CouponListAdapter extends SelectionAdapter<Coupon> {

    /**
     * The array path goes through setCoupons, so it also resets the header position.
     */
    @Override
    public void setDatas(Coupon[] datas) {
        setCoupons(datas);
    }

    /**
     * While false, isItemSelected always answers false, and only selectedCouponId can mark a row.
     */
    private boolean selectMode = false;

    public CouponListAdapter(Context context) {
        super(context);
    }

    private String selectedCouponId = "";

    /**
     * -1 means no header row has been chosen yet; otherwise it is the first position at which
     * getView met an invalid coupon.
     */
    private int invalidGroupPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The holder is built once per inflated row and stored as its tag, so recycled rows skip
        // the view lookups.
        if (null == convertView) {
            convertView = inflateConvertView(R.layout.coupon_list_item);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Coupon coupon = getItem(position);
        // Stays true unless the status is 2 or 4, which keep the gray colors.
        boolean isUpdateItemBg = true;
        if (coupon != null) {
            holder.right_arrow.setVisibility(View.GONE);
            holder.ic_coupon_status.setVisibility(View.VISIBLE);
            // Gray is applied on every bind so a recycled row never keeps another coupon's colors;
            // a row that showed a red category 2 coupon turns gray for a coupon with status 4.
            applyItemColors(holder, R.drawable.bg_coupon_item_right_border_left_gray,
                    R.color.bg_coupon_color_gray, R.drawable.bg_coupon_item_right_border_right_gray);
            // -1 means no new icon; for statuses other than 2, 4 and 5 the icon view is hidden
            // instead.
            int couponIcon = -1;
            if (coupon.getCouponStatus() == 2) {
                couponIcon = R.drawable.ic_coupon_overtime;
                isUpdateItemBg = false;
            } else if (coupon.getCouponStatus() == 4) {
                couponIcon = R.drawable.ic_coupon_used;
                isUpdateItemBg = false;
            } else if (coupon.getCouponStatus() == 5) {
                couponIcon = R.drawable.ic_coupon_near_overtime;
            } else { // 其他状态
                holder.ic_coupon_status.setVisibility(View.GONE);
            }
            if (couponIcon != -1) {
                holder.ic_coupon_status.setBackgroundResource(couponIcon);
            }
            if (isUpdateItemBg) {
                // Categories outside 2 to 5 stay gray; a category 3 coupon with status 5 gets the
                // green colors together with the status 5 icon.
                if (2 == coupon.getCouponCategory()) {
                    applyItemColors(holder, R.drawable.bg_coupon_item_right_border_left_red,
                            R.color.bg_coupon_color_red, R.drawable.bg_coupon_item_right_border_right_red);
                } else if (3 == coupon.getCouponCategory()) {
                    applyItemColors(holder, R.drawable.bg_coupon_item_right_border_left_green,
                            R.color.bg_coupon_color_green, R.drawable.bg_coupon_item_right_border_right_green);
                } else if (4 == coupon.getCouponCategory()
                        || 5 == coupon.getCouponCategory()) {
                    applyItemColors(holder, R.drawable.bg_coupon_item_right_border_left_blue,
                            R.color.bg_coupon_color_blue, R.drawable.bg_coupon_item_right_border_right_blue);
                }
            }
            // Category 5 swaps the normal container for an image loaded from its URL and uses the
            // deductible title as the description.
            if (5 == coupon.getCouponCategory()) {
                holder.rl_normal_coupon_container.setVisibility(View.GONE);
                holder.iv_coupon_logo.setVisibility(View.VISIBLE);
                ImageManager.getInstance(getContext()).display(coupon.getDeductibleCouponImgUrl(), holder.iv_coupon_logo);
                holder.tv_coupon_desc.setText(coupon.getDeductibleCouponTitle());
            } else {
                holder.rl_normal_coupon_container.setVisibility(View.VISIBLE);
                holder.iv_coupon_logo.setVisibility(View.GONE);
                holder.tv_coupon_desc.setText(coupon.couponDesc);
            }

            // A selected row gets the selected mark, which takes priority over the can-click mark.
            if (isItemSelected(position)
                    || (!TextUtils.isEmpty(selectedCouponId) && selectedCouponId.equals(coupon.couponId))) {
                holder.ic_coupon_list_item_click_status.setBackgroundResource(R.drawable.ic_coupon_list_item_selected);
                holder.ic_coupon_list_item_click_status.setVisibility(View.VISIBLE);
            } else {
                // The can-click mark needs a valid coupon whose bannerType and extra are accepted
                // by Banner.isBannerSupported.
                if (!coupon.isInvalid() && Banner.isBannerSupported(coupon.bannerType, coupon.extra)) {
                    holder.ic_coupon_list_item_click_status
                            .setBackgroundResource(R.drawable.ic_coupon_list_item_can_click);
                    holder.ic_coupon_list_item_click_status.setVisibility(View.VISIBLE);
                } else {
                    holder.ic_coupon_list_item_click_status.setVisibility(View.GONE);
                }
            }

            // Both validity dates are formatted as yyyy.MM.dd and passed as the two arguments of
            // the tv_coupon_start_end_time string.
            String startDate = context.getString(R.string.tv_coupon_start_end_time,
                    DateUtil.format(coupon.startValidTime, "yyyy.MM.dd"),
                    DateUtil.format(coupon.endValidTime, "yyyy.MM.dd"));
            holder.tv_endvalidtime.setContentText(startDate);
            holder.tv_coupon_code.setContentText(coupon.seriesNumber);
            holder.tv_coupon_limit_use.setText(coupon.useLimitTxt);
            holder.tv_coupon_money.setText(String.valueOf(coupon.couponMoney));
            // Alpha 100 out of 255 dims whatever background the status view holds, including one
            // set on an earlier bind.
            if (holder.ic_coupon_status.getBackground() != null) {
                holder.ic_coupon_status.getBackground().setAlpha(100);
            }
            // Only one row shows the header. With invalid coupons at positions 3 and 4, binding 3
            // first sets invalidGroupPosition to 3 and shows it. Binding 4 then hides it, and
            // rebinding 3 shows it again.
            if (coupon.isInvalid() && (invalidGroupPosition == -1 || invalidGroupPosition == position)) {
                holder.tv_coupon_group_title.setText("已失效");
                holder.ll_coupon_group_container.setVisibility(View.VISIBLE);
                invalidGroupPosition = position;
            } else {
                holder.ll_coupon_group_container.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * The same text color resource goes to the description, amount and amount label; a null holder
     * leaves everything unchanged.
     */
    private void applyItemColors(ViewHolder holder, int leftBgResId, int textColorResId, int rightBgResId) {
        if (null != holder) {
            holder.iv_bg_coupon_item_right_border_left.setBackgroundResource(leftBgResId);
            holder.iv_bg_coupon_item_right_border_right.setBackgroundResource(rightBgResId);
            holder.tv_coupon_desc.setTextColor(getColorByHelper(textColorResId));
            holder.tv_coupon_money.setTextColor(getColorByHelper(textColorResId));
            holder.tv_coupon_money_label.setTextColor(getColorByHelper(textColorResId));
        }
    }

    private void tileBitmapY(Drawable drawable) {
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bmp = (BitmapDrawable) drawable;
            bmp.mutate(); // make sure that we aren't sharing state anymore
            bmp.setTileModeY(Shader.TileMode.REPEAT);
        }
    }

    /**
     * Its fifteen fields match the lookups in CouponListAdapter$ViewHolder$$ViewInjector one to
     * one, so each added field needs a matching id in the row layout.
     */
    class ViewHolder extends BaseViewHolder {

        @InjectView(R.id.rl_normal_coupon_container)
        RelativeLayout rl_normal_coupon_container;

        @InjectView(R.id.bg_coupon_item_right_border_left)
        ImageView iv_bg_coupon_item_right_border_left;

        @InjectView(R.id.bg_coupon_item_right_border_right)
        ImageView iv_bg_coupon_item_right_border_right;

        @InjectView(R.id.iv_coupon_logo)
        ImageView iv_coupon_logo;

        @InjectView(R.id.tv_coupon_code)
        LabelText tv_coupon_code;

        @InjectView(R.id.tv_endvalidtime)
        LabelText tv_endvalidtime;

        @InjectView(R.id.tv_coupon_desc)
        TextView tv_coupon_desc;

        @InjectView(R.id.tv_coupon_money)
        TextView tv_coupon_money;

        @InjectView(R.id.tv_coupon_money_label)
        TextView tv_coupon_money_label;

        @InjectView(R.id.ic_coupon_status)
        ImageView ic_coupon_status;

        @InjectView(R.id.tv_coupon_limit_use)
        TextView tv_coupon_limit_use;

        @InjectView(R.id.right_arrow)
        View right_arrow;

        @InjectView(R.id.ic_coupon_list_item_click_status)
        ImageView ic_coupon_list_item_click_status;

        @InjectView(R.id.ll_coupon_group_container)
        LinearLayout ll_coupon_group_container;

        @InjectView(R.id.tv_coupon_group_title)
        TextView tv_coupon_group_title;

        public ViewHolder(View view) {
            super(view);
        }

    }

    /**
     * Base selection counts only in select mode, so turning selectMode off hides selections
     * without changing the base state.
     */
    @Override
    public boolean isItemSelected(int position) {
        if (selectMode) {
            return super.isItemSelected(position);
        }
        return false;
    }

    public void setSelectMode(boolean is_select) {
        selectMode = is_select;
    }

    /**
     * A null or empty id matches no coupon, because getView checks TextUtils.isEmpty before
     * comparing.
     */
    public void setSelectedCouponId(String selectedCouponId) {
        this.selectedCouponId = selectedCouponId;
    }

    public String getSelectedCouponId() {
        return selectedCouponId;
    }

    /** True when the position is the row that shows the "已失效" header. */
    public boolean isInvalidGroupPosition(int position) {
        return position == invalidGroupPosition;
    }

    /**
     * Replacing the list makes the next binds choose the header row again.
     */
    @Override
    public void setDatas(List<Coupon> t) {
        super.setDatas(t);
        invalidGroupPosition = -1;
    }

    public void setCoupons(Coupon[] coupons) {
        super.setDatas(coupons);
        invalidGroupPosition = -1;
    }

    /**
     * Any data change likewise makes the next binds choose the header row again.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        invalidGroupPosition = -1;
    }

}
