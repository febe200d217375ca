/*
 * Renders the wallet list rows. Each row takes its title from the data list; position 0 also gets
 * the balance icon and the formatted amount, and position 1 the coupon icon and the coupon text.
 * setAmounts stores both figures and redraws, so getView always shows the latest pair.
 */
package com.ixtemex.android.userinfo.mywallet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

import java.text.DecimalFormat;

/**
 * 我的钱包适配器
 */
public class MyWalletAdapter extends ImageLoaderListAdapter<String> {

    /**
     * Created on the first balance render and reused after that.
     */
    DecimalFormat moneyFormat = null;

    private float money;
    private String couponNum;

    public MyWalletAdapter(Context ctx) {
        super(ctx);
    }

    public void setAmounts(float money, String couponNum) {
        this.money = money;
        this.couponNum = couponNum;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows come in fresh or recycled; a recycled row carries its ViewHolder in its tag, which
        // avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflateConvertView(R.layout.my_account_list_item);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String name = getItem(position);
        if (name != null) {
            // title
            holder.titleView.setText(name);
            holder.numView.setVisibility(View.VISIBLE);
        }

        // Rows past position 1 keep only their title, with no icon or number set here.
        switch (position) {
            case 0:
                setLeftIcon(holder.titleView, R.drawable.ic_my_balance);
                setMoneyText(holder.numView, money);
                break;
            case 1:
                setLeftIcon(holder.titleView, R.drawable.ic_my_coupon);
                holder.numView.setText(couponNum);
                break;
            default:
                break;
        }

        return convertView;
    }


    private void setMoneyText(TextView view, float balance) {
        if (moneyFormat == null) {
            moneyFormat = new DecimalFormat("0.00");
        }
        // Zero and negative balances both show "0.00". Positive ones are formatted to two
        // decimals, e.g. 12.5 gives "12.50" and 3 gives "3.00".
        if (balance <= 0) {
            view.setText("0.00");
        } else {
            view.setText("" + moneyFormat.format(balance));
        }
    }

    public void setLeftIcon(TextView tv, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // A compound drawable with no bounds is not drawn, so the bounds are set to the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    private class ViewHolder {
        TextView titleView;
        TextView numView;
    }

}
