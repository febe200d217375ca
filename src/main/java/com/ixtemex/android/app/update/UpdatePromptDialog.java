/*
 * Confirm dialog for update prompts that inflates its own layout and exposes setters for the title
 * and body text. The title and content views are looked up once in the constructor and reused by
 * every setter.
 */
package com.ixtemex.android.app.update;

import android.content.Context;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.parent.dialog.ConfirmDialog;

/**
 * 版本升级提示
 *
 */
public class UpdatePromptDialog extends ConfirmDialog{

	private TextView contentView;
	
	private TextView titleView;

	public UpdatePromptDialog(Context context) {
		super(context);
		setContentView(R.layout.update_prompt_dialog);
		// The views are resolved right after setContentView, so the setters work from construction
		// onward.
		contentView = (TextView) findViewById(R.id.update_dialog_content_msg);
		titleView = (TextView) findViewById(R.id.tv_update_dialog_title);
	}
	
	public void setContent(String content){
		contentView.setText(content);
	}
	
	public void setTitle(String title){
		titleView.setText(title);
	}
	
	public void setTitleRes(int res){
		titleView.setText(res);
	}
}
