/*
 * Binds the six views the invite code fragment works with, and clears them again. inject looks up
 * each id through the ButterKnife finder, which fails with the given field description when a view
 * is missing. Five of the views are cast to TextView. reset sets the same six fields to null.
 */
package com.ixtemex.android.app.myinvitecode;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class MyInviteCodeFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, MyInviteCodeFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) view;
        ;

        view = finder.findRequiredView(source, R.id.tv_rule, "field 'tv_rule'");
        target.tv_rule = (TextView) view;
        ;

        view = finder.findRequiredView(source, R.id.tv_instructions, "field 'tv_instructions'");
        target.tv_instructions = (TextView) view;
        ;

        view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
        target.tv_share = (TextView) view;
        ;

        view = finder.findRequiredView(source, R.id.tv_invitation_code, "field 'tv_invitation_code'");
        target.tv_invitation_code = (TextView) view;
        ;

        view = finder.findRequiredView(source, R.id.tv_copy, "field 'tv_copy'");
        // tv_copy is stored as a plain View with no cast, so the layout may use any view type for
        // this id.
        target.tv_copy = view;
        ;

    }

    public static void reset(MyInviteCodeFragment target)
    {
        target.tv_title = null;
        target.tv_rule = null;
        target.tv_instructions = null;
        target.tv_share = null;
        target.tv_invitation_code = null;
        target.tv_copy = null;
    }
}
