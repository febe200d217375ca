/*
 * Builds the rows of a user's own consultation list, reusing row views through a holder kept in
 * each view's tag. Each row shows the question and answer with names and times, the product name
 * and image, an avatar, and a label for answered or unanswered. When a click listener is set, it
 * is attached to each row's product detail area together with the row position, so one shared
 * listener can tell which row was tapped.
 */
package com.ixtemex.android.app.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Comment;
import com.ixtemex.android.common.util.ImageUrls;
import com.ixtemex.android.parent.ImageLoaderListAdapter;
import com.ixtemex.android.userinfo.accountandsecurity.personalinfo.avatar.AvatarHelper;
import com.ixtemex.android.widget.CircleImageView;

public class GetUserCommentListAdapter extends ImageLoaderListAdapter<Comment> {

	/**
	 * Shared by every row; it stays null until setItemClickListener is called, and then rows get
	 * no click handling.
	 */
	private View.OnClickListener itemClickListener;

	public GetUserCommentListAdapter(Context ctx) {
		super(ctx);
	}

	public void setItemClickListener(View.OnClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflateConvertView(R.layout.get_user_comment_item);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (itemClickListener != null) {
			// The position is stored under the R.id.position key rather than as the plain tag, so
			// it does not clash with the holder tag on the row view. A listener reads it back with
			// getTag(R.id.position).
			holder.ll_item_goods_detail.setOnClickListener(itemClickListener);
			holder.ll_item_goods_detail.setTag(R.id.position, position);
		}

		// A null item leaves the recycled row showing its previous content.
		Comment consult = (Comment) getItem(position);
		if (consult != null) {
			holder.tv_question_name.setText(consult.qNickName);
			holder.tv_question_time.setText(consult.addTime);
			holder.tv_consult_answer.setText(consult.answer);
			holder.tv_consult_question.setText(consult.question);
			holder.tv_answer_name.setText(consult.aNickName);
			holder.tv_answer_time.setText(consult.answerTime);
			holder.tv_comment_goods_dsc.setText(consult.goodsName);
			// The label depends only on whether answer is empty: null or "" shows the unanswered
			// text, and anything else shows the answered text.
			if (!TextUtils.isEmpty(consult.answer)) {
				holder.tv_consult_head_right.setText("已回复");
			} else {
				holder.tv_consult_head_right.setText("未回复");
			}

			// The product image URL is built for the small image size from defaultImgs and loaded
			// into the row by the adapter's shared image loader.
			getIxtemexImageLoader().display(ImageUrls.getSizedImageUrl(getContext(), ImageUrls.ImageType.limitSmalllImage, consult.defaultImgs), holder.iv_comment_goods_img);
			// The avatar call gets only the view and no data from the comment, so what it shows
			// does not vary with the row.
			AvatarHelper.showAvatar(holder.iv_user_avatar);
		}
		return convertView;
	}

	class ViewHolder extends BaseViewHolder {
		public ViewHolder(View view) {
			super(view);
		}

		@InjectView(R.id.tv_question_name)
		TextView tv_question_name;

		@InjectView(R.id.iv_user_avatar)
		CircleImageView iv_user_avatar;

		@InjectView(R.id.tv_question_time)
		TextView tv_question_time;

		@InjectView(R.id.tv_answer_name)
		TextView tv_answer_name;

		@InjectView(R.id.tv_answer_time)
		TextView tv_answer_time;

		@InjectView(R.id.tv_consult_answer)
		TextView tv_consult_answer;

		@InjectView(R.id.tv_consult_question)
		TextView tv_consult_question;

		@InjectView(R.id.iv_comment_goods_img)
		ImageView iv_comment_goods_img;

		@InjectView(R.id.tv_comment_goods_dsc)
		TextView tv_comment_goods_dsc;

		@InjectView(R.id.ll_item_goods_detail)
		View ll_item_goods_detail;

		@InjectView(R.id.tv_consult_head_right)
		TextView tv_consult_head_right;

	}
}
