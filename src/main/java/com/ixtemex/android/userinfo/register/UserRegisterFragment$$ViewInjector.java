/*
 * Binds the three step container views of UserRegisterFragment by resource id and clears them
 * again. inject must run against the inflated layout before the fragment touches those fields, and
 * reset sets them back to null when the fragment's views go away.
 */
package com.ixtemex.android.userinfo.register;

import android.view.View;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class UserRegisterFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.userinfo.register.UserRegisterFragment target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source.
        view = finder.findRequiredView(source, R.id.user_register_step1, "field 'user_register_step1'");
        target.user_register_step1 = view;
        view = finder.findRequiredView(source, R.id.user_register_step2, "field 'user_register_step2'");
        target.user_register_step2 = view;
        view = finder.findRequiredView(source, R.id.user_register_step3, "field 'user_register_step3'");
        target.user_register_step3 = view;
    }

    public static void reset(com.ixtemex.android.userinfo.register.UserRegisterFragment target) {
        target.user_register_step1 = null;
        target.user_register_step2 = null;
        target.user_register_step3 = null;
    }
}
