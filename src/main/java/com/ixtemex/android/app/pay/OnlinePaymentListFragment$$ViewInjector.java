/*
 * Binds and clears the three views OnlinePaymentListFragment needs. inject looks up the list, the
 * price text and the confirm button by id in source through the finder, and casts each into the
 * target's field. reset nulls the same fields. Each lookup also passes a string naming its field.
 */
package com.ixtemex.android.app.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.PriceText;

public class OnlinePaymentListFragment$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final OnlinePaymentListFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
        target.list = (ListView) view;
        view = finder.findRequiredView(source, R.id.tv_real_pay, "field 'tv_real_pay'");
        target.tv_real_pay = (PriceText) view;
        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
        target.btn_confirm = (Button) view;
    }

    public static void reset(OnlinePaymentListFragment target) {
        target.list = null;
        target.tv_real_pay = null;
        target.btn_confirm = null;
    }
}
