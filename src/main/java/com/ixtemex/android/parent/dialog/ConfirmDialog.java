/*
 * Shows a message with OK and cancel buttons. The constructor sets the layout, which makes
 * onContentChanged look up the buttons and the message view. Click handling is wired only once
 * setButtonListener is called. Each click runs the subclass hook, hides the soft keyboard,
 * notifies the callback and then dismisses, though OK dismisses only while dismissEnabled is true.
 */
package com.ixtemex.android.parent.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.listener.ViewClickCallback;

/**
 * 对话框的配置
 */
public class ConfirmDialog extends BaseDialog {

  private ViewClickCallback listener;
  public TextView cancelButton;
  public TextView okButton;
  private TextView messageView;

  // 按完按钮之后是否自动关闭dialog
  private boolean dismissEnabled = true;

  public ConfirmDialog(Context context) {
    super(context);
    setContentView(R.layout.ixtemex_confirm_dialog_theme_1);

    init();
  }

  private void init() {

  }

  /**
   * Runs whenever the content view is set, including from the constructor. A layout without
   * btn_cancel or btn_ok fails at once with a RuntimeException, while the message view is optional
   * and may stay null.
   */
  @Override
  public void onContentChanged() {
    super.onContentChanged();
    cancelButton = (TextView) findViewById(R.id.btn_cancel);
    if (cancelButton == null) {
      throw new RuntimeException(
          "Your content must have a TextView whose id attribute is 'R.id.btn_cancel'");
    }
    okButton = (TextView) findViewById(R.id.btn_ok);
    if (okButton == null) {
      throw new RuntimeException(
          "Your content must have a TextView whose id attribute is 'R.id.btn_ok'");
    }
    messageView = (TextView) findViewById(R.id.dialog_content_msg);
  }

  /**
   * 设置用于确定或者取消按钮的监听函数
   * 
   * @param listener
   */
  public void setButtonListener(ViewClickCallback listener) {
    // Until this is called, the buttons have no click handler from this class. Passing null still
    // attaches the handlers, so clicks keep running the hooks and dismissing but notify no one.
    this.listener = listener;

    if (okButton != null) {
      okButton.setOnClickListener(okClickListener);
    }
    if (cancelButton != null) {
      cancelButton.setOnClickListener(cancelClickListener);
    }
  }

  /**
   * Cancel always dismisses, whatever dismissEnabled says, and reports through onViewReleased.
   */
  private View.OnClickListener cancelClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      onCancelClicked(v);
      hideSoftInputMethed(v);
      if (listener != null) {
        listener.onViewReleased(v);
      }
      dismiss();
    }

  };

  /**
   * OK reports through onViewPressed and keeps the dialog open while dismissEnabled is false.
   */
  private View.OnClickListener okClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      onOkClicked(v);
      hideSoftInputMethed(v);
      if (listener != null) {
        listener.onViewPressed(v);
      }
      if (dismissEnabled) {
        dismiss();
      }
    }
  };

  protected void onOkClicked(View view) {

  }

  protected void onCancelClicked(View view) {

  }

  public void setCancelText(int resId) {
    cancelButton.setText(resId);
  }

  public void setCancelText(String text) {
    cancelButton.setText(text);
  }

  public void setOkText(String text) {
    okButton.setText(text);
  }

  public void setOkText(int resId) {
    okButton.setText(resId);
  }

  public void setOkVisible(boolean visibility) {
    okButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
  }

  public void setCancelVisible(boolean visibility) {
    cancelButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
  }

  /**
   * Does nothing when the layout has no dialog_content_msg view.
   */
  public void setMessage(String text) {
    if (messageView != null) {
      messageView.setText(text);
    }
  }

  public void setMessage(int resId) {
    if (messageView != null) {
      messageView.setText(resId);
    }
  }

  public void setDismissEnabled(boolean isDismiss) {
    dismissEnabled = isDismiss;
  }
}
