/*
 * Holds the download progress UI. The owner sets the maximum and the progress, updates the message
 * text, and reacts to the install button through IDownloadDialogListener.
 */
package com.ixtemex.android.app.update;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.parent.dialog.BaseDialog;

/**
 * Progress of a forced upgrade download; it cannot be dismissed, and its button installs the
 * package once it is downloaded.
 */
public class UpdateDownLoadDialog extends BaseDialog {

	public interface IDownloadDialogListener {
		void onDownloadClick(View v);
	}

	private ProgressBar progressBar;
	private TextView messageView;
	private IDownloadDialogListener downloadListener;

	public UpdateDownLoadDialog(Context context) {
		super(context);
		// setCancelable(false) blocks the back key and the outside-touch rule blocks taps around
		// the dialog, so only the owner can dismiss it.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		setContentView(R.layout.update_download_dialog);
		progressBar = (ProgressBar) findViewById(R.id.pb_update_download);
		messageView = (TextView) findViewById(R.id.tv_update_download_msg);
		// The click is forwarded only when a listener is set; before setDownloadListener is
		// called, the button does nothing.
		findViewById(R.id.btn_update_install).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (downloadListener != null) {
					downloadListener.onDownloadClick(v);
				}
			}
		});
	}

	public void setDownloadListener(IDownloadDialogListener listener) {
		this.downloadListener = listener;
	}

	/**
	 * Progress is shown relative to max: with setMax(200) and setProgress(50), the bar is a
	 * quarter full.
	 */
	public void setMax(int max) {
		progressBar.setMax(max);
	}

	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}
}
