/*
 * Binds step one's widgets inside the view passed as source: each id is found with
 * findRequiredView and cast to the field's widget type, and reset clears all five fields. Because
 * the lookup is scoped to source, the ids that step two also uses resolve to different widgets
 * when each piece is bound to its own container.
 */
package com.ixtemex.android.userinfo.accountandsecurity.bindphone;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.CleanableEditText;

public class UserModifyBindPhoneStepOneViewPiece$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final UserModifyBindPhoneStepOneViewPiece target,
            Object source)
    {
        View view;

        view = finder.findRequiredView(source, R.id.userinfo_bind_phone,
                "field 'userinfo_bind_phone'");
        target.userinfo_bind_phone = (TextView) view;

        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
        target.btn_confirm = (Button) view;

        view = finder.findRequiredView(source, R.id.et_vertify_code, "field 'et_vertify_code'");
        // The layout view behind et_vertify_code has to be a CleanableEditText, or the cast throws
        // a ClassCastException.
        target.et_vertify_code = (CleanableEditText) view;

        view = finder.findRequiredView(source, R.id.btn_get_verifycode, "field 'btn_get_verifycode'");
        target.btn_get_verifycode = (Button) view;

        view = finder.findRequiredView(source, R.id.tv_contact_client_alarm_tips, "field 'tv_contact_client_alarm_tips'");
        target.tv_contact_client_alarm_tips = (TextView) view;

    }

    public static void reset(UserModifyBindPhoneStepOneViewPiece target)
    {
        target.userinfo_bind_phone = null;
        target.btn_confirm = null;
        target.et_vertify_code = null;
        target.btn_get_verifycode = null;
        target.tv_contact_client_alarm_tips = null;
    }
}
