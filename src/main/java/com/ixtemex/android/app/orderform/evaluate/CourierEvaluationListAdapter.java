/*
 * Fills one row per CourierEvaluationEntity, reusing recycled rows and reading the entity's public
 * fields directly.
 */
package com.ixtemex.android.app.orderform.evaluate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.CourierEvaluationEntity;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

/**
 * Comments on a courier: user, score, time and text.
 */
public class CourierEvaluationListAdapter extends ImageLoaderListAdapter<CourierEvaluationEntity> {

	public CourierEvaluationListAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflateConvertView(R.layout.courier_evaluation_list_item);
		}
		TextView nameView = (TextView) convertView.findViewById(R.id.tv_evaluation_phone);
		TextView timeView = (TextView) convertView.findViewById(R.id.tv_evaluation_time);
		TextView descView = (TextView) convertView.findViewById(R.id.tv_evaluation_desc);
		RatingBar scoreBar = (RatingBar) convertView.findViewById(R.id.rb_score);
		CourierEvaluationEntity evaluation = (CourierEvaluationEntity) getItem(position);
		// The views are filled only for a non-null item.
		if (evaluation != null) {
			nameView.setText(evaluation.loginName);
			timeView.setText(evaluation.addTimeTxt);
			descView.setText(evaluation.commentTxt);
			// praise is handed to the RatingBar as the rating, so its scale must match the star
			// count and step set in the layout; for example, 4 fills four stars when the bar steps
			// by whole stars.
			scoreBar.setRating(evaluation.praise);
		}
		return convertView;
	}
}
