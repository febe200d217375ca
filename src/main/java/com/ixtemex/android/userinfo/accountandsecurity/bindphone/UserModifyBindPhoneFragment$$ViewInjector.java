/*
 * Wires the fragment's two step containers from the inflated layout: inject finds each id under
 * source with ButterKnife's findRequiredView, which fails with the quoted field description if the
 * view is absent, and reset sets both fields back to null.
 */
package com.ixtemex.android.userinfo.accountandsecurity.bindphone;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class UserModifyBindPhoneFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final UserModifyBindPhoneFragment target, Object source)
    {
        View view;

        view = finder.findRequiredView(source, R.id.user_modify_bind_phone_step1,
                "field 'user_modify_bind_phone_step1'");
        target.user_modify_bind_phone_step1 = view;

        view = finder.findRequiredView(source, R.id.user_modify_bind_phone_step2,
                "field 'user_modify_bind_phone_step2'");
        target.user_modify_bind_phone_step2 = view;

    }

    public static void reset(UserModifyBindPhoneFragment target)
    {
        target.user_modify_bind_phone_step1 = null;
        target.user_modify_bind_phone_step2 = null;

    }
}
