/*
 * Dialog base that answers ResourceHelper lookups and shows or hides the soft keyboard through the
 * dialog's context. The constructors only pass their arguments to BaseDialog. Every ByHelper
 * getter goes through getResources, so all of them read the same context's resources.
 */
package com.evrozo.framework.core.parent.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evrozo.framework.core.parent.ResourceHelper;

/**
 * Dialog base with resource shortcuts and soft input helpers, read through the dialog's context.
 */
abstract class HelperDialog extends BaseDialog implements ResourceHelper {

    public HelperDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public HelperDialog(Context context, int theme) {
        super(context, theme);
    }

    public HelperDialog(Context context) {
        super(context);
    }

    @Override
    public Resources getResources() {
        // The dialog has no resources of its own, so they come from its context.
        return getContext().getResources();
    }

    public void showSoftInputMethed(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard without forcing it; the view normally needs focus for the
        // keyboard to show.
        imm.showSoftInput(view, 0);
    }

    public void hideSoftInputMethed(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public int getColorByHelper(int id) {
        // An unknown id throws Resources.NotFoundException, here and in the other getters.
        return getResources().getColor(id);
    }

    @Override
    public float getDimensionByHelper(int id) {
        return getResources().getDimension(id);
    }

    @Override
    public int getDimensionPixelSizeByHelper(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    @Override
    public int getIntegerByHelper(int id) {
        return getResources().getInteger(id);
    }

    @Override
    public String[] getStringArrayByHelper(int id) {
        return getResources().getStringArray(id);
    }

    @Override
    public int[] getIntArrayByHelper(int id) {
        return getResources().getIntArray(id);
    }
}
