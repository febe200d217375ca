/*
 * Switches buttons and text views between enabled and disabled looks using app color and drawable
 * resources, and schedules delayed smooth scrolls on a ScrollView.
 */
package com.ixtemex.android.common.util;

import android.content.Context;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixtemex.android.R;

public class ViewStyleUtil {

    public static void styleVerifyButton(Context ctx, Button btn_get_verifycode, boolean isEnable) {
        // The background is transparent in both states; only clickability and text color change.
        btn_get_verifycode.setBackgroundResource(R.color.transparent);
        if(isEnable) {
            btn_get_verifycode.setClickable(true);
            btn_get_verifycode.setTextColor(ctx.getResources().getColor(R.color.theme_color_blue_defalut));
        } else {
            btn_get_verifycode.setClickable(false);
            btn_get_verifycode.setTextColor(ctx.getResources().getColor(R.color.gray));
        }
    }

    /**
     * Changes only the look: clickable and enabled are left as they were. The disabled drawable
     * uses one color for normal and pressed, so it gives no press feedback.
     */
    public static void styleRegisterButton(Context ctx, Button btn_register, boolean isEnable) {
        if(isEnable) {
            btn_register.setBackgroundResource(R.drawable.btn_default_red);
            btn_register.setTextColor(ctx.getResources().getColor(R.color.white));
        } else {
            int color = R.color.color_no_12_gray;
            btn_register.setBackgroundDrawable(DrawableUtil.createPressableDrawable(ctx, color, color));
            btn_register.setTextColor(ctx.getResources().getColor(R.color.gray));
        }
    }

    /**
     * Unlike styleRegisterButton, this also toggles clickable, and the disabled look uses a
     * drawable resource instead of a generated one.
     */
    public static void styleActionButton(Context ctx, Button btn_get_verifycode, boolean isEnable) {
        if(isEnable) {
            btn_get_verifycode.setClickable(true);
            btn_get_verifycode.setBackgroundResource(R.drawable.btn_default_red);
            btn_get_verifycode.setTextColor(ctx.getResources().getColor(R.color.white));
        } else {
            btn_get_verifycode.setClickable(false);
            btn_get_verifycode.setBackgroundResource(R.drawable.btn_default_gray);
            btn_get_verifycode.setTextColor(ctx.getResources().getColor(R.color.gray));
        }
    }

    public static void scrollToBottom(final ScrollView scrollview) {
        if (scrollview != null) {
            // Posted to run after 500 ms; it scrolls to a y equal to the ScrollView's own height,
            // not its content height.
            scrollview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollview.smoothScrollTo(0, scrollview.getHeight());
                }
            }, 500);
        }
    }

    public static void scrollToY(final ScrollView scrollview, final int yaxis) {
        if (scrollview != null) {
            // Posted to run after 300 ms. A null ScrollView does nothing.
            scrollview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollview.smoothScrollTo(0, yaxis);
                }
            }, 300);
        }
    }

    /**
     * Also toggles enabled, and the disabled text uses color_no_9_gray instead of gray.
     */
    public static void styleTextViewEnabled(Context ctx, TextView tv, boolean isEnable) {
        if(isEnable) {
            tv.setBackgroundResource(R.drawable.btn_default_red);
            tv.setTextColor(ctx.getResources().getColor(R.color.white));
            tv.setEnabled(true);
        } else {
            int color = R.color.color_no_12_gray;
            tv.setBackgroundDrawable(DrawableUtil.createPressableDrawable(ctx, color, color));
            tv.setTextColor(ctx.getResources().getColor(R.color.color_no_9_gray));
            tv.setEnabled(false);
        }
    }
}
