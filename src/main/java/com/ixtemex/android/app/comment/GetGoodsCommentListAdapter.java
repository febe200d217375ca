/*
 * Builds the rows of a product's consultation list, reusing each row view through a holder kept in
 * its tag. Each row shows the asker's nickname, the time, the question and the answer.
 */
package com.ixtemex.android.app.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.adapter.listadapter.AbstractSafeListAdapter;
import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Comment;

public class GetGoodsCommentListAdapter extends AbstractSafeListAdapter<Comment> {

	public GetGoodsCommentListAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its holder stored in the tag only when no recycled view is
		// offered; otherwise the holder is read back from the tag.
		if (convertView == null) {
			convertView = inflateConvertView(R.layout.get_goods_comment_item);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Comment consult = getItem(position);
		// A null item leaves the recycled row showing whatever it held before.
		if (consult != null) {
			holder.tv_consult_phone.setText(consult.qNickName);
			holder.tv_consult_time.setText(consult.addTime);
			holder.tv_consult_answer.setText(consult.answer);
			holder.tv_consult_question.setText(consult.question);
			// The level icon is hidden but still takes up its space.
			holder.iv_user_level.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	class ViewHolder extends BaseViewHolder {
		public ViewHolder(View view) {
			super(view);
		}

		@InjectView(R.id.tv_consult_phone)
		TextView tv_consult_phone;

		@InjectView(R.id.tv_consult_time)
		TextView tv_consult_time;

		@InjectView(R.id.tv_consult_answer)
		TextView tv_consult_answer;

		@InjectView(R.id.tv_consult_question)
		TextView tv_consult_question;

		@InjectView(R.id.iv_user_level)
		ImageView iv_user_level;

	}
}
