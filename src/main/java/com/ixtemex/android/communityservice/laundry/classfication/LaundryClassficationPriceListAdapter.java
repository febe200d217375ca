/*
 * Feeds an ExpandableListView with laundry price categories as groups and their goods as children.
 * The category list arrives through setTwoLevelEntities. getGroup then builds
 * LaundryPriceListGroup objects lazily into priceGroups, and getGroupColor reads that cache to
 * tint each child's price. Rows are reused through view holders kept as view tags, and the
 * matching ViewInjector classes bind the holder fields.
 */
package com.ixtemex.android.communityservice.laundry.classfication;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.util.TextViewStyles;
import com.ixtemex.android.communityservice.laundry.entity.LaundryClassficationTwoEntity;
import com.ixtemex.android.communityservice.laundry.entity.LaundryGoods;
import com.ixtemex.android.communityservice.laundry.entity.LaundryPriceListGroup;
import com.ixtemex.android.image.ImageManager;
import com.ixtemex.android.widget.PriceText;

import java.util.ArrayList;

public class LaundryClassficationPriceListAdapter extends BaseExpandableListAdapter{

	private static final String TAG = LaundryClassficationPriceListAdapter.class.getName();

	private ArrayList<LaundryClassficationTwoEntity> twoLevelEntities = new ArrayList<LaundryClassficationTwoEntity>();
	private ArrayList<LaundryPriceListGroup> priceGroups = new ArrayList<LaundryPriceListGroup>();
	private LayoutInflater inflater;
	private Context context;

	public LaundryClassficationPriceListAdapter(Context context){
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	private View inflateView(int resource){
		return inflater.inflate(resource, null);
	}

	/**
	 * A null list is ignored and the old data stays. Otherwise the derived group cache is emptied.
	 * No change notification is sent here, so the caller must call notifyDataSetChanged itself.
	 */
	public void setTwoLevelEntities(ArrayList<LaundryClassficationTwoEntity> entities){
		if(entities != null){
			this.twoLevelEntities = entities;
			priceGroups.clear();
		}
	}

	@Override
	public int getGroupCount() {
		return twoLevelEntities.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// An out-of-range position and a category with a null goods list both count as zero
		// children.
		if(!twoLevelEntities.isEmpty() && groupPosition < twoLevelEntities.size()){
			ArrayList<LaundryGoods> goods = twoLevelEntities.get(groupPosition).goods;
			if(goods != null)
				return goods.size();
		}

		return 0;
	}
	
	/**
	 * Returns null when getGroup has not yet cached this position, because the color is read only
	 * from priceGroups.
	 */
	private String getGroupColor(int groupPosition) {
		if(groupPosition < priceGroups.size()){
			return priceGroups.get(groupPosition).color;
		}
		return null;
	}

	@Override
	public Object getGroup(int groupPosition) {

		LaundryPriceListGroup laundryPriceListGroup = null;
		// priceGroups is filled only by appending here, in entity order up to the requested
		// position, so index i always matches entity i.
		if (groupPosition < priceGroups.size()) {
			laundryPriceListGroup = priceGroups.get(groupPosition);
		}else{
			// getGroup never returns null. A position beyond the entity list gets this blank
			// group, which is not added to the cache.
			laundryPriceListGroup = new LaundryPriceListGroup();
			if (groupPosition < twoLevelEntities.size()) {
				// A first call with position 3 on an empty cache adds groups 0, 1, 2 and 3 and
				// returns the last one it built, which is group 3.
				while (priceGroups.size() <= groupPosition) {
					int i = priceGroups.size();
					laundryPriceListGroup = new LaundryPriceListGroup();
					laundryPriceListGroup.catId = twoLevelEntities.get(i).catId;
					laundryPriceListGroup.catImg = twoLevelEntities.get(i).catImg;
					laundryPriceListGroup.catName = twoLevelEntities.get(i).catName;
					laundryPriceListGroup.color = twoLevelEntities.get(i).color;
					laundryPriceListGroup.catDesc = twoLevelEntities.get(i).catDesc;

					// The cache is cleared by setTwoLevelEntities, so a new list rebuilds the
					// group names and colors.
					priceGroups.add(laundryPriceListGroup);
				}
			}
		}


		return laundryPriceListGroup;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Expects valid positions and a non-null goods list; unlike getChildrenCount, it does no
		// range or null check.
		LaundryGoods goods = twoLevelEntities.get(groupPosition).goods.get(childPosition);
		return goods;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
							 ViewGroup parent) {
		ViewGroupHolder holder = null;
		// A row is inflated and its holder stored as the tag only when no recycled view is given.
		// A recycled view is cast back to a ViewGroupHolder.
		if(convertView == null){
			convertView = inflateView(R.layout.laundry_classification_price_group_item);
			holder = new ViewGroupHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewGroupHolder) convertView.getTag();
		}
		
		// Calling getGroup here is what fills priceGroups, so the colors read by getGroupColor are
		// in place once a group row has been drawn.
		LaundryPriceListGroup laundryPriceListGroup = (LaundryPriceListGroup) getGroup(groupPosition);
		if (laundryPriceListGroup != null) {
			holder.tv_service_name.setText(laundryPriceListGroup.catName);
			ImageManager.getInstance(context, R.color.transparent).display(laundryPriceListGroup.catImg, holder.iv_service_icon);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
							 View convertView, ViewGroup parent) {
		ViewChildHolder holder = null;
		if(convertView == null){
			convertView = inflateView(R.layout.laundry_classification_price_child_item);
			holder = new ViewChildHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewChildHolder) convertView.getTag();
		}
		LaundryGoods goods = (LaundryGoods) getChild(groupPosition, childPosition);
		if (goods != null) {
			TextViewStyles.setTextColorHex(holder.tv_reference_price, getGroupColor(groupPosition));
			holder.tv_item_name.setText(goods.goodsName);
			holder.tv_reference_price.setPrice(goods.sellPrice);
			holder.tv_item_sub_title.setText(goods.goodsDesc);
			// A market price of zero means there is none, so the struck-through price is hidden.
			// Any other value is shown crossed out.
			if (goods.marketPrice != 0) {
				holder.tv_sell_price.setVisibility(View.VISIBLE);
				// setFlags replaces the paint's whole flag set, so anti-aliasing is switched back
				// on by the next call.
				holder.tv_sell_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				holder.tv_sell_price.getPaint().setAntiAlias(true);
				holder.tv_sell_price.setPrice(goods.marketPrice);
			}else{
				holder.tv_sell_price.setVisibility(View.GONE);
			}
			
			// Only values strictly between 0 and 10 count as a discount. For example, discountAt 8
			// shows "8折", while 0 or 10 hides the tag.
			if(0 < goods.discountAt && goods.discountAt < 10){
				holder.tv_laundry_spec_type.setText(String.valueOf(goods.discountAt) + "折");
				TextViewStyles.setStrokeColorRes(context,holder.tv_laundry_spec_type, R.color.color_no_1_red);
				// The tag is made VISIBLE again here, since a recycled row may have hidden it in the
				// else branch.
				holder.tv_laundry_spec_type.setVisibility(View.VISIBLE);
				// Both branches set a rule on the reference price every time, because a recycled
				// row keeps the layout params left by the child it showed before.
				setLayoutRule(holder.tv_reference_price, RelativeLayout.LEFT_OF, R.id.tv_laundry_spec_type);
			}else{
				holder.tv_laundry_spec_type.setVisibility(View.GONE);
				// -1 is RelativeLayout.TRUE, the value used for verbs such as ALIGN_PARENT_RIGHT
				// that take no anchor view.
				setLayoutRule(holder.tv_reference_price, RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			}
		}
		return convertView;

	}

	/**
	 * addRule changes the view's existing RelativeLayout.LayoutParams in place, and
	 * setLayoutParams applies the change. The view must sit in a RelativeLayout, or the cast
	 * fails.
	 */
	private void setLayoutRule(View view, int verb, int anchor){
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		layoutParams.addRule(verb, anchor);
		view.setLayoutParams(layoutParams);
	}

	/**
	 * Holds the views of one child row;
	 * LaundryClassficationPriceListAdapter$ViewChildHolder$$ViewInjector assigns its fields.
	 */
	class ViewChildHolder extends BaseViewHolder{
		
		@InjectView(R.id.tv_item_name)
		TextView tv_item_name;
		@InjectView(R.id.tv_reference_price)
		PriceText tv_reference_price;
		@InjectView(R.id.tv_sell_price)
		PriceText tv_sell_price;
		@InjectView(R.id.tv_laundry_spec_type)
		TextView tv_laundry_spec_type;
		@InjectView(R.id.tv_item_sub_title)
		TextView tv_item_sub_title;
		
		public ViewChildHolder(View root) {
			super(root);
		}
	}
	
	class ViewGroupHolder extends BaseViewHolder{
		@InjectView(R.id.iv_service_icon)
		ImageView iv_service_icon;
		@InjectView(R.id.tv_service_name)
		TextView tv_service_name;
		@InjectView(R.id.tv_item_desc)
		TextView tv_item_desc;
		
		public ViewGroupHolder(View root) {
			super(root);
		}
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
