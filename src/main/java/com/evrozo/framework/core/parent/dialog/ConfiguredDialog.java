/*
 * Each constructor passes its arguments up unchanged and then calls releasePresenter, so that step
 * runs after the superclass constructor has finished.
 */
package com.evrozo.framework.core.parent.dialog;

import android.content.Context;

public abstract class ConfiguredDialog extends HelperDialog {


    public ConfiguredDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        releasePresenter();
    }

    public ConfiguredDialog(Context context, int theme) {
        super(context, theme);
        releasePresenter();
    }

    public ConfiguredDialog(Context context) {
        super(context);
        releasePresenter();
    }
}
