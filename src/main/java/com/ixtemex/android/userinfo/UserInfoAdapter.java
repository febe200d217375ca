/*
 * Renders the three fixed menu rows of the user page from the UserInfoMenuItem values, in enum
 * order, each with its title and a left icon.
 */
package com.ixtemex.android.userinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

/**
 * 我的页面更多选项(邀请、意见反馈、设置)
 *
 */
public class UserInfoAdapter extends ImageLoaderListAdapter<UserInfoMenuItem> {
	private static final String TAG = UserInfoAdapter.class.getName();

	public UserInfoAdapter(Context ctx) {
		super(ctx);
		setDatas(UserInfoMenuItem.values());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are recycled through a ViewHolder kept in the view's tag, so every visibility below
		// is set in both branches to clear state left over from another row.
		if (convertView == null){
		    holder = new ViewHolder();
			convertView = inflateConvertView(R.layout.userinfo_page_list_item);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_text);
			holder.dividerView = convertView.findViewById(R.id.l_bottom_divider);
			holder.dotView = (ImageView) convertView.findViewById(R.id.iv_item_my_invite_code_dot);
			convertView.setTag(holder);
		}
		else{
		    holder = (ViewHolder) convertView.getTag();
		}
		
		UserInfoMenuItem item = (UserInfoMenuItem)getItem(position);
		holder.titleView.setText(item.title);
		holder.titleView.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
		// The dot appears only on the invite row, and only while AppSettings reports the
		// new-function flag; the fragment's click handler resets that flag when the row is opened.
		if (item.title.equals(UserInfoMenuItem.myshare.title)) {
		    if (AppSettings.isUsedNewFunction()) {
		        holder.dotView.setVisibility(View.VISIBLE);
		    }
		    else {
		        holder.dotView.setVisibility(View.GONE);
		    }
		}
		else {
		    holder.dotView.setVisibility(View.GONE);
		}
		
		// The last row (position 2 of the three values) hides its bottom divider.
		if (position == UserInfoMenuItem.values().length-1) {
		    holder.dividerView.setVisibility(View.GONE);
		}
		else {
		    holder.dividerView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
	
	private class ViewHolder {
	    TextView titleView;
	    View dividerView;
	    ImageView dotView;
	}
}
