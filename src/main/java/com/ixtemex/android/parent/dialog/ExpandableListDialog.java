/*
 * Shows grouped options in an expandable list with OK and cancel buttons, letting the user pick
 * one child per group. The constructor fills the adapter before setting the layout, because
 * setting the layout triggers onContentChanged, which binds the adapter and expands its groups.
 * Tapping a child records it in the selection map. The buttons report through the callback once
 * setListener has been called, and getSelectedPositions hands back that same map.
 */
package com.ixtemex.android.parent.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.listener.ViewClickCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpandableListDialog extends BaseDialog implements
		ExpandableListView.OnChildClickListener {

	private ViewClickCallback listener;
	public TextView cancelButton;
	public TextView okButton;
	private ExpandableListView expandableList;

	// 按完按钮之后是否自动关闭dialog
	private boolean dismissEnabled = true;

	private ExpandListAdapter adapter;

	public ExpandableListDialog(Context context, ArrayList<String> groupDatas,
			ArrayList<ArrayList<String>> childDatas,
			HashMap<String, Integer> curSelectPositions) {
		super(context);
		// Must run before setContentView, since onContentChanged binds this adapter and asks it
		// for its group count.
		adapter = new ExpandListAdapter(getContext());
		adapter.setGroups(groupDatas);
		adapter.setChildren(childDatas);
		// Stores the caller's map itself, so later taps change the very map the caller passed in.
		adapter.setSelectedPositions(curSelectPositions);

		setContentView(R.layout.ixtemex_expand_list_dialog_theme_1);

		init();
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

		expandableList = (ExpandableListView) findViewById(R.id.dialog_content_list);
		expandableList.setAdapter(adapter);
		expandableList.setOnChildClickListener(this);

		expandableList.setSelector(R.color.transparent);
		// Opens every group without animation, so all choices are visible when the dialog first
		// appears.
		for (int groupPos = 0; groupPos < adapter.getGroupCount(); groupPos++) {
			expandableList.expandGroup(groupPos, false);
		}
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

	/**
	 * Cancel always dismisses, while OK below dismisses only while dismissEnabled is true. Both
	 * run the subclass hook and hide the soft keyboard before notifying the callback.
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

	public void setDismissEnabled(boolean isDismiss) {
		dismissEnabled = isDismiss;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		/*
		 * 点击后的效果，1.取消前一个选中组合 2.选中点击的组合
		 */
		HashMap<String, Integer> curSelectPostions = adapter
				.getSelectedPositions();
		// Replaces the group's entry, which deselects the previous child of that group and leaves
		// other groups untouched. Example: tapping child 1 of group "Color" when the map holds
		// {"Color" -> 3} leaves {"Color" -> 1}. With a null map the tap only refreshes the list.
		if (curSelectPostions != null) {
			String groupName = (String) adapter.getGroup(groupPosition);
			if (groupName != null) {
				curSelectPostions.put(groupName, childPosition);
			}
		}
		adapter.notifyDataSetChanged();

		Log.i("测试", "groupPosition:" + groupPosition + ",childPosition:"
				+ childPosition);

		// Returning false reports the click as not consumed by this listener.
		return false;
	}

	public HashMap<String, Integer> getSelectedPositions() {
		return adapter.getSelectedPositions();
	}
}
