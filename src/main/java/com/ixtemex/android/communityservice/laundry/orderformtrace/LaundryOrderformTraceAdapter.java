/*
 * Renders an order's tracking steps as a vertical timeline list. getView binds each
 * OrderformTraceInfo's note and time, marks row 0 as the current step with its own icon, black
 * text and a visible background block, and greys out the other rows. applyLineStyle then picks the
 * connector lines and row background according to whether the row is first, last, both or in
 * between. Phone links inside a note open a call dialog through callPhoneListener.
 */
package com.ixtemex.android.communityservice.laundry.orderformtrace;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.evrozo.framework.core.util.LinkHelper;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.OrderformTraceInfo;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

public class LaundryOrderformTraceAdapter extends ImageLoaderListAdapter<OrderformTraceInfo> {
    public LaundryOrderformTraceAdapter(Context context) {
        super(context);
    }

    /**
     * Span text arrives as a tel: link. The prefix is stripped before the number is shown in the
     * dialog message and used for the call, so "tel:12345" becomes "12345". Empty text is ignored.
     */
    LinkHelper.OnSpanClickListener callPhoneListener = new LinkHelper.OnSpanClickListener() {
        @Override
        public void onSpanClick(View view, String text) {
            if (!TextUtils.isEmpty(text)) {
                AppUtil.showCallDialog(getContext(),
                        getContext().getString(R.string.call_courier_message, text.replace("tel:", "")),
                        text.replace("tel:", ""));
            }
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rows are recycled. Every branch below sets the icon, colours, visibility and background
        // explicitly, so no state carries over from the item this view showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.orderform_trace_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderformTraceInfo item = (OrderformTraceInfo) getItem(position);
        if (item != null) {
            holder.tv_trace_step_name.setText(item.note);
            LinkHelper.setLinkifiedText(holder.tv_trace_step_name, item.note, callPhoneListener);

            holder.tv_trace_step_time.setText(item.time);

            if (position == 0) {
                // 第一项
                holder.iv_orderform_trace_icon
                        .setImageResource(R.drawable.ic_orderform_trace_curr);
                holder.empty_bg.setVisibility(View.VISIBLE);
                holder.tv_trace_step_name.setTextColor(getResources().getColor(
                        R.color.order_trace_black));
                holder.tv_trace_step_time.setTextColor(getResources().getColor(
                        R.color.order_trace_black));
            } else {
                holder.iv_orderform_trace_icon
                        .setImageResource(R.drawable.ic_orderform_trace_dot);
                holder.empty_bg.setVisibility(View.GONE);
                holder.tv_trace_step_name.setTextColor(getResources().getColor(
                        R.color.order_trace_grey));
                holder.tv_trace_step_time.setTextColor(getResources().getColor(
                        R.color.order_trace_grey));
            }


            // The last row has nothing below it, so its bottom divider and downward connector are
            // hidden.
            if (position == getCount() - 1) {
                holder.view_bottom_line.setVisibility(View.GONE);
                holder.vertical_line.setVisibility(View.GONE);
            } else {
                holder.view_bottom_line.setVisibility(View.VISIBLE);
                holder.vertical_line.setVisibility(View.VISIBLE);
            }

            applyLineStyle(position, convertView, holder.vertical_top_line);
        }

        return convertView;
    }

    /**
     * Cases by getCount(): with 3 rows, row 0 gets bg_orderform_trace_middle_white and a hidden
     * top line, row 1 gets the grey middle background with the top line shown, and row 2 gets the
     * bottom background with the top line shown. With a single row, row 0 takes the last-row
     * branch and gets the white bottom background with the top line hidden.
     */
    private void applyLineStyle(int position, View convertView,
                                View vertical_top_line) {
        // The check getCount() - 1 != 0 excludes the single-row case, which must fall through to
        // the last-row branch instead.
        if (position == 0 && getCount() - 1 != 0) {
            vertical_top_line.setVisibility(View.INVISIBLE);
            convertView
                    .setBackgroundResource(R.drawable.bg_orderform_trace_middle_white);
        } else if (position == getCount() - 1) {
            if (position == 0) {
                convertView
                        .setBackgroundResource(R.drawable.bg_orderform_trace_wite_bottom);
                vertical_top_line.setVisibility(View.INVISIBLE);
            } else {
                convertView
                        .setBackgroundResource(R.drawable.bg_orderform_trace_bottom);
                vertical_top_line.setVisibility(View.VISIBLE);
            }
        } else {
            vertical_top_line.setVisibility(View.VISIBLE);
            convertView
                    .setBackgroundResource(R.drawable.bg_orderform_trace_middle_grey);
        }
    }

    /**
     * Its annotated fields match one to one the view ids bound by
     * LaundryOrderformTraceAdapter$ViewHolder$$ViewInjector. One holder is created per inflated
     * row and kept in that view's tag.
     */
    class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.tv_trace_step_name)
        TextView tv_trace_step_name;
        @InjectView(R.id.tv_trace_step_time)
        TextView tv_trace_step_time;
        @InjectView(R.id.iv_orderform_trace_icon)
        ImageView iv_orderform_trace_icon;
        @InjectView(R.id.empty_bg)
        View empty_bg;
        @InjectView(R.id.vertical_line)
        View vertical_line;
        @InjectView(R.id.vertical_top_line)
        View vertical_top_line;
        @InjectView(R.id.view_bottom_line)
        View view_bottom_line;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
