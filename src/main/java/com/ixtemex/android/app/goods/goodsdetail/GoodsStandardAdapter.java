/*
 * Builds one TextView per goods specification option. Each view is styled as available or out of
 * stock, and the option whose goodsId matches selectedGoodsId is marked selected. getView works
 * out each item's clickable flag from its booking and stock state and writes that flag back onto
 * the item. It caches the views it creates by position in a list that setDatas replaces.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.GoodsStandard;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @title 商品“规格”选项适配器
 * 
 */
public class GoodsStandardAdapter extends ImageLoaderListAdapter<GoodsStandard> {
	/**
	 * Filled lazily by getView. It stays null until setDatas receives a non-empty list, and each
	 * new non-empty list discards the views cached before.
	 */
	private List<TextView> textViews;
	private String selectedGoodsId = "";// 选中的货品id

	public GoodsStandardAdapter(Context ctx) {
		super(ctx);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final GoodsStandard item = (GoodsStandard) getItem(position);
		// 按位置复用已创建的TextView
		TextView tvTemp = null;
		try {
			// convertView is not used. A position already in the list returns its cached view; a
			// new position throws IndexOutOfBoundsException, so a new TextView is created and
			// stored at that index.
			tvTemp = textViews.get(position);
		} catch (IndexOutOfBoundsException e) {
			tvTemp = new TextView(getContext());
			textViews.add(position, tvTemp);
		}
		// 给根布局设定宽高
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		tvTemp.setLayoutParams(lp);
		tvTemp.setGravity(Gravity.CENTER);
		tvTemp.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeByHelper(R.dimen.text_size_no_f));
		tvTemp.setPadding(getDimensionPixelSizeByHelper(R.dimen.padding_size_small),
				getDimensionPixelSizeByHelper(R.dimen.padding_size_limitsmall),
				getDimensionPixelSizeByHelper(R.dimen.padding_size_small),
				getDimensionPixelSizeByHelper(R.dimen.padding_size_limitsmall));
		tvTemp.setSingleLine(true);
		tvTemp.setText(item.aliasName);
		
		//到货通知
		if(item.isBooking()){
			if(item.goodsBookingStatus == 3){
				item.clickable = false;
			}else{
				item.clickable = true;
			}
		}else{
			if(item.isStockEmpty()){
				item.clickable = false;
			}else{
				item.clickable = true;
			}
		}		

		if (item.clickable) {
			tvTemp.setTextColor(getColorByHelper(R.color.color_no_7_gray));
			tvTemp.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_standard));
		} else {
			tvTemp.setTextColor(getColorByHelper(R.color.color_no_11_gray));
			tvTemp.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_standard_out_of_stock));
		}
		
		//应用选中效果
		if(selectedGoodsId.equals(item.goodsId)){
			tvTemp.setSelected(true);
		}else{
			tvTemp.setSelected(false);
		}
		
		return tvTemp;
	}
	
	@Override
	public void setDatas(List<GoodsStandard> datas) {
		super.setDatas(datas);
		if(datas != null && datas.size() > 0){
			textViews = new ArrayList<TextView>();
		}
	}

	/**
	 *选中的货品id
	 */
	public String getSelectedGoodsId() {
		return selectedGoodsId;
	}

	/**
	 * 设置选中的货品id
	 */
	public void setSelectedGoodsId(String currentGoodsId) {
		this.selectedGoodsId = currentGoodsId;
	}


}
