/*
 * Binds step two's widgets inside the view passed as source, casting each required view to its
 * field's type, and reset sets all five fields back to null. The ids btn_confirm, et_vertify_code,
 * btn_get_verifycode and tv_contact_client_alarm_tips match step one's. This works because each
 * piece looks them up only under its own step container. Here et_vertify_code is cast to a plain
 * EditText.
 */
package com.ixtemex.android.userinfo.accountandsecurity.bindphone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;

public class UserModifyBindPhoneStepTwoViewPiece$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final UserModifyBindPhoneStepTwoViewPiece target,
            Object source)
    {
        View view;

        // findRequiredView fails with the quoted field description if the id is missing under
        // source.
        view = finder.findRequiredView(source, R.id.et_wait_bind_phone_number,
                "field 'et_wait_bind_phone_number'");
        target.et_wait_bind_phone_number = (EditText) view;

        view = finder.findRequiredView(source, R.id.et_vertify_code,
                "field 'et_vertify_code'");
        target.et_vertify_code = (EditText) view;

        view = finder.findRequiredView(source, R.id.btn_get_verifycode,
                "field 'btn_get_verifycode'");
        target.btn_get_verifycode = (Button) view;

        view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
        target.btn_confirm = (Button) view;

        view = finder.findRequiredView(source, R.id.tv_contact_client_alarm_tips,
                "field 'tv_contact_client_alarm_tips'");
        target.tv_contact_client_alarm_tips = (TextView) view;

    }

    public static void reset(UserModifyBindPhoneStepTwoViewPiece target)
    {
        target.et_wait_bind_phone_number = null;
        target.et_vertify_code = null;
        target.btn_get_verifycode = null;
        target.btn_confirm = null;
        target.tv_contact_client_alarm_tips = null;
    }
}
