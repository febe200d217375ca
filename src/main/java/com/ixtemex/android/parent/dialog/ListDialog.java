/*
 * Shows a single-choice list with OK and cancel buttons. The constructor builds a
 * SingleChoiceAdapter and stores it before setting the layout, so that onContentChanged can bind
 * it, and it remembers the starting selection. A tap moves the selection and forwards to an
 * optional item listener. In highlight mode a tap also closes the dialog after a short delay, and
 * each later show restores the starting selection through prepare.
 */
package com.ixtemex.android.parent.dialog;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.listener.ViewClickCallback;

import java.util.ArrayList;

/***********
 * 单选列表选择Dialog
 *********/
public class ListDialog extends BaseDialog implements AdapterView.OnItemClickListener {

	private ViewClickCallback listener;

	private SingleChoiceAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener;

	public TextView cancelButton;
	public TextView okButton;
	private ListView listView;
	private View footerContainer;
	private View divider;

	// 按完按钮之后是否自动关闭dialog
	private boolean dismissEnabled = true;

	public ListDialog(Context context, ArrayList<String> listdata,
			int curSelectPosition) {
		this(context, listdata, curSelectPosition, SingleChoiceAdapter.TYPE_NORMAL);
	}

	public ListDialog(Context context, ArrayList<String> listdata,
			int curSelectPosition, int ItemViewType) {
		super(context);
		// This local variable shadows the field. The field is filled only by setAdapter, which
		// must run before setContentView triggers onContentChanged.
		SingleChoiceAdapter adapter = new SingleChoiceAdapter(getContext(),
				ItemViewType);
		adapter.setDatas(listdata);
		adapter.setSelectedPosition(curSelectPosition);
		initialSelectPosition = curSelectPosition;
		setAdapter(adapter);

		setContentView(R.layout.ixtemex_list_dialog_theme_1);

		init();

		// Highlight mode gives the window a plain white background.
		if (ItemViewType == SingleChoiceAdapter.TYPE_HIGHLIGHT) {
			getWindow().setBackgroundDrawableResource(android.R.color.white);
		}
	}

	public void setAdapter(SingleChoiceAdapter adapter) {
		this.adapter = adapter;
	}

	private void init() {

	}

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

		// The footer and divider are optional; setBottomBarVisible skips whichever one is missing.
		footerContainer = findViewById(R.id.footer_containner);
		divider = findViewById(R.id.common_divider);

		listView = (ListView) findViewById(R.id.dialog_content_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// A transparent selector leaves the adapter's checkbox or text colour as the only sign of
		// the chosen row.
		listView.setSelector(R.color.transparent);
	}

	/**
	 * 设置用于确定或者取消按钮的监听函数
	 *
	 * @param listener
	 */
	public void setListener(ViewClickCallback listener) {
		this.listener = listener;

		if (okButton != null) {
			okButton.setOnClickListener(okClickListener);
		}
		if (cancelButton != null) {
			cancelButton.setOnClickListener(cancelClickListener);
		}
	}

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

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the dialog, so the
	 * delayed dismiss runs on that thread.
	 */
	final Handler handler = new Handler();

	final Runnable dismissRunnable = new Runnable() {
		@Override
		public void run() {
			dismiss();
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

	public void setDismissEnabled(boolean isDismiss) {
		dismissEnabled = isDismiss;
	}

	/**
	 * The selection is updated and the list redrawn before the item listener runs, so the listener
	 * sees the new getSelectedPosition. In highlight mode the dialog closes 400 ms after the tap,
	 * so the red highlight is visible briefly before it closes; the OK and cancel buttons play no
	 * part in this.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		adapter.setSelectedPosition(position);
		adapter.notifyDataSetChanged();

		if (itemClickListener != null) {
			itemClickListener.onItemClick(parent, view, position, id);
		}

		if (adapter.getViewType() == SingleChoiceAdapter.TYPE_HIGHLIGHT) {
			handler.postDelayed(dismissRunnable, 400L);
		}
	}

	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public int getSelectedPosition() {
		return adapter.getSelectedPosition();
	}

	/**
	 * 是否显示底部操作栏
	 * 
	 * @param isShowBottombar
	 */
	public void setBottomBarVisible(boolean isShowBottombar) {
		// Also calls show, so a single call both sets the bar and opens the dialog.
		if (footerContainer != null) {
			footerContainer.setVisibility(isShowBottombar ? View.VISIBLE
					: View.GONE);
		}
		if (divider != null) {
			divider.setVisibility(isShowBottombar ? View.VISIBLE : View.GONE);
		}

		show();
	}

	private int initialSelectPosition;

	@Override
	protected void prepare() {
		// Runs from BaseDialog.show before the window appears. Only highlight mode resets: a tap
		// there closes the dialog with the tapped row selected, so reopening starts again from the
		// constructor's position, for example 2, instead of the last tap. Normal mode keeps the
		// last choice.
		if (adapter.getViewType() == SingleChoiceAdapter.TYPE_HIGHLIGHT) {
			adapter.setSelectedPosition(initialSelectPosition);
			adapter.notifyDataSetChanged();
		}
	}
}
