package com.ixtemex.android.parent.dialog;

import android.content.Context;

import com.evrozo.framework.core.parent.dialog.ConfiguredDialog;
import com.ixtemex.android.R;

/**
 * 自定义样式的提示对话框
 */
public class BaseDialog extends ConfiguredDialog {

  /**
   * Every subclass gets the IxtemexDialog style and closes on a touch outside the window.
   */
  public BaseDialog(Context context) {
    super(context, R.style.IxtemexDialog);

    setCanceledOnTouchOutside(true);
  }

  protected void prepare() {

  }

  /**
   * Subclasses refresh their state in prepare, which always runs before the window is shown.
   */
  @Override
  public void show() {
    prepare();
    super.show();
  }
}
