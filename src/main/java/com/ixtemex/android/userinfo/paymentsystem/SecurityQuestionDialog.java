/*
 * Bottom dialog that lets the user pick one security question from a wheel showing five rows at a
 * time, with two divider views framing the middle row. The adapter is built from the given list
 * before the layout is inflated, because initViews attaches it. Change and scroll-finish listeners
 * copy the wheel's current item into the adapter, so the row under the wheel is always
 * highlighted. init() returns the question at the wheel's current item, or null when that index is
 * out of range.
 */
package com.ixtemex.android.userinfo.paymentsystem;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.evrozo.framework.core.util.DimenUtil;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.SecurityQuestion;
import com.ixtemex.android.parent.dialog.ConfirmDialog;
import com.ixtemex.android.widget.wheel.OnWheelChangedListener;
import com.ixtemex.android.widget.wheel.OnWheelScrollListener;
import com.ixtemex.android.widget.wheel.WheelView;

import java.util.ArrayList;

/**
 * @func 安全问题选择
 */
public class SecurityQuestionDialog extends ConfirmDialog {
    private SecurityQuestionAdapter adapter;
    private WheelView wheelView;
    private Window window = null;
    private View dividerTop;
    private View dividerBottom;

    public SecurityQuestionDialog(Context context, ArrayList<SecurityQuestion> listdata) {
        super(context);
        setCanceledOnTouchOutside(true);
        // The window height is computed from the row height, not from the list length.
        applyWindowLayout(0, 0, listdata.size());

        // Must exist before initViews, which configures the adapter and attaches it to the wheel.
        adapter = new SecurityQuestionAdapter(getContext(), listdata);
        setContentView(R.layout.paysystem_security_question_select_dialog);
        initViews();
    }

    private void initViews() {
        dividerBottom = findViewById(R.id.list_divider_bottom);
        dividerTop = findViewById(R.id.list_divider_top);
        wheelView = (WheelView) findViewById(R.id.list);
        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Both a value change and the end of a scroll resync the highlight, so colours
                // follow the wheel while it moves and after it settles.
                syncAdapterPosition(wheel);
            }
        });
        wheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                syncAdapterPosition(wheel);

            }

        });
        adapter.setTextSize(18);
        // The adapter's highlight and the wheel's position both start at index 2, so the third
        // question is centred and shaded at first display.
        adapter.setCurrentItem(2);
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(2);

        RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) wheelView
                .getLayoutParams();
        // Shows exactly five rows. For example, with a 48 px row the wheel is 240 px tall.
        listParams.height = getResources().getDimensionPixelSize(
                R.dimen.paysystem_security_question_select_list_item_height) * 5;
        wheelView.setLayoutParams(listParams);

        RelativeLayout.LayoutParams dividerTopParams = (RelativeLayout.LayoutParams) dividerTop
                .getLayoutParams();
        // The dividers sit at two and three row heights (96 px and 144 px with a 48 px row), which
        // brackets the middle row of the five.
        dividerTopParams.topMargin = getResources().getDimensionPixelSize(
                R.dimen.paysystem_security_question_select_list_item_height) * 2;
        dividerTop.setLayoutParams(dividerTopParams);
        RelativeLayout.LayoutParams dividerBottomParams = (RelativeLayout.LayoutParams) dividerBottom
                .getLayoutParams();
        dividerBottomParams.topMargin = getResources().getDimensionPixelSize(
                R.dimen.paysystem_security_question_select_list_item_height) * 3;
        dividerBottom.setLayoutParams(dividerBottomParams);
    }

    public void applyWindowLayout(int x, int y, int length) {
        window = getWindow();
        window.setWindowAnimations(R.style.Ixtemex_Styled_Aminate_Dialog);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = (int) DimenUtil.getScreenWidth(getContext(), 1);
        // Five rows plus the title bar height, which matches the wheel height set in initViews
        // plus the title.
        wl.height = getResources().getDimensionPixelSize(
                R.dimen.paysystem_security_question_select_list_item_height)
                * 5
                + getResources().getDimensionPixelSize(R.dimen.common_title_label_bar_height);
        wl.x = x;
        wl.y = y;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    private void syncAdapterPosition(WheelView wheel) {
        // The instanceof check skips the sync when the wheel holds any other adapter.
        if (wheel.getViewAdapter() instanceof SecurityQuestionAdapter) {
            SecurityQuestionAdapter adapter = (SecurityQuestionAdapter) wheel.getViewAdapter();
            int realposition = adapter.getRealPosition(wheel.getCurrentItem());
            adapter.setCurrentItem(realposition);
            // Redraws the rows so the new colour distances take effect.
            wheel.invalidateWheel(false);
        }
    }

    public SecurityQuestion init() {
        int index = wheelView.getCurrentItem();
        // Returns null when there is no list or the wheel index falls outside it.
        if (adapter.questions == null || index < 0 || index >= adapter.questions.size()) {
            return null;
        }
        return adapter.questions.get(index);
    }

}
