/*
 * Binds and clears the three row views of the dialog's left-list ViewHolder for ButterKnife:
 * inject looks each view up by id in the source and stores it in the matching field, and reset
 * sets all three back to null.
 */
package com.ixtemex.android.app.developmode;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class DevelopModeDialog$FirstAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DevelopModeDialog.FirstAdapter.ViewHolder target, Object source) {
        View view;
        // findRequiredView fails when the id is missing, and the quoted text names the field in
        // that failure.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.v_bottom_divider, "field 'vBottomDivider'");
        target.vBottomDivider = view;
        view = finder.findRequiredView(source, R.id.v_divider_right, "field 'vDividerRight'");
        target.vDividerRight = view;
    }

    public static void reset(DevelopModeDialog.FirstAdapter.ViewHolder target) {
        target.tvName = null;
        target.vBottomDivider = null;
        target.vDividerRight = null;
    }
}
