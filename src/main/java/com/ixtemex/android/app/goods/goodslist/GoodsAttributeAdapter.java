/*
 * Shows one row per GoodsAttribute, each with a title and a grid of its values. A
 * GoodsAttributeItemAdapter is kept per row in itemAdapters at the same index as the data row.
 * Those item adapters are created as rows appear and reused across setDatas calls, so a grid's
 * selection lives in its item adapter rather than in the recycled view. Title and grid clicks go
 * to the listeners the owner sets, which find the row through the view tags set in getView.
 */
package com.ixtemex.android.app.goods.goodslist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.evrozo.framework.core.widget.MaxHeightGridView;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.GoodsAttribute;
import com.ixtemex.android.common.util.AppUtil;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.listener.ThrottledClickListener;
import com.ixtemex.android.listener.ThrottledItemClickListener;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsAttributeAdapter extends ImageLoaderListAdapter<GoodsAttribute>{

	private static final String TAG = GoodAttributeSelectViewPiece.class.getName();

	private ThrottledItemClickListener itemClickListener;

	private ThrottledClickListener titleClickListener;

	/**
	 * When true, a new data set keeps row 0's selection and clears the others. It stays true until
	 * it is set to false.
	 */
	private boolean fromClassficationLevelTwo = false;

	/**
	 * Rows with more values than this show tv_selectitem; the limit is 6 normally and 4 when
	 * logged in.
	 */
	private int maxVisibleItems = 6;

	class ViewHolder extends BaseViewHolder{
		@InjectView(R.id.tv_title) TextView tv_title;
		@InjectView(R.id.ll_goods_attribute_title) View ll_goods_attribute_title;
		@InjectView(R.id.tv_selectitem) TextView tv_selectitem;
		@InjectView(R.id.gv_goods_attribute)
		MaxHeightGridView gv_goods_attribute;
		public ViewHolder(View view) {
			super(view);
		}
	};

	/**
	 * Indexed like the data rows. It only grows, so a shorter data set leaves extra adapters
	 * unused.
	 */
	private ArrayList<GoodsAttributeItemAdapter> itemAdapters = new ArrayList<>();

	public GoodsAttributeAdapter(Context ctx){
		super(ctx);
		if(AppUtil.isLoggedIn())
			maxVisibleItems = 4;

	}

	public void setItemClickListener(ThrottledItemClickListener listener){
			this.itemClickListener = listener;
	}

	public void setTitleClickListener(ThrottledClickListener c){
		this.titleClickListener = c;
	}

	public void setFromClassficationLevelTwo(boolean from_classffication_levle_two){
		fromClassficationLevelTwo = from_classffication_levle_two;
	}

	@Override
	public void setDatas(List<GoodsAttribute> datas) {
		// Also makes sure an item adapter exists for every row.
		super.setDatas(datas);
		if(datas != null){
			createItemAdapters(datas.size());
		}
	}

	//清空所有选择
	public void clearAllSelections(){
		// -1 selects no cell.
		for(GoodsAttributeItemAdapter ga : itemAdapters){
				ga.selectPosition(-1, false);
				ga.notifyDataSetChanged();
		}
	}
	/**
	 * Example: with 2 existing adapters and 5 rows, 3 more adapters are added.
	 */
	private void createItemAdapters(int size){
		int temp = itemAdapters.size();
		if(temp < size){
			for(int i= temp;i< size;i++){
				GoodsAttributeItemAdapter mAdapter = new GoodsAttributeItemAdapter(getContext());
				itemAdapters.add(mAdapter);
			}
		}
    //来自二级分类时，第一个是分类属性，其余的清空选择
    if(fromClassficationLevelTwo && size > 1){
        for(int i= 1 ;i< size;i++){
				GoodsAttributeItemAdapter mAdapter = itemAdapters .get(i);
				mAdapter.clearSelection();
			}
    }
	}

	/**
	 * Returns null for any index outside itemAdapters.
	 */
	public GoodsAttributeItemAdapter getItemAdapter(int pos){
		return (pos > -1 && pos < itemAdapters.size())?itemAdapters.get(pos):null;
	}

	/**
	 * Allows double-click selection by default.
	 */
	public void selectItem(int pos,int selectPosition){
		selectItem(pos, selectPosition, true);
	}

	public void selectItem(int pos,int selectPosition ,boolean isCanDoubleClick){
		GoodsAttributeItemAdapter adapter = getItemAdapter(pos);
		if(adapter != null){
			adapter.selectPosition(selectPosition ,isCanDoubleClick);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Tapping the cell that is already selected yields 全部, and any other cell yields that cell's
	 * value, which is stored in the row's selcted_attr_value. Nothing is stored when the row has
	 * no item adapter or the value is empty.
	 */
	public void updateSelectedValue(int pos,int selectPosition){
		GoodsAttribute gab = (GoodsAttribute)getItem(pos);

		String value = null;
		GoodsAttributeItemAdapter adapter = getItemAdapter(pos);
		if(adapter != null){
			//如果已经重复了
			if(selectPosition == adapter.getSelectedPosition()){
				value = "全部";
			}else{
				value = (String)adapter.getItem(selectPosition);
			}

			selectItem(pos,selectPosition);
		}
		if(gab!= null && !TextUtils.isEmpty(value))
			gab.selcted_attr_value = value;
	}

	/**
	 * Returns null for any index outside the data.
	 */
	public String getSelectedValue(int position){
		return (position >= 0 && position < getDatas().size())?((GoodsAttribute)getItem(position)).selcted_attr_value:null;
	}

	/**
	 * Reuses a recycled row through the holder kept in its tag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.goods_attribute_item,null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		GoodsAttribute item = (GoodsAttribute)getItem(position);
		if(item != null){
			holder.tv_title.setText(item.attr_name);
			// The position tags on the title and the grid let the shared listeners tell which row
			// was clicked.
			holder.ll_goods_attribute_title.setTag(position);
			if(titleClickListener != null )
				holder.ll_goods_attribute_title.setOnClickListener(titleClickListener);
			if(itemClickListener != null)
				holder.gv_goods_attribute.setOnItemClickListener(itemClickListener);

			GoodsAttributeItemAdapter gai = getItemAdapter(position);

			if(gai != null){
				holder.gv_goods_attribute.setAdapter(gai);
				IxtemexLogger.log(TAG, "item.attr_values-->"+(item.attr_values != null ? item.attr_values.size() : 0));
				if(item.attr_values != null
						&& item.attr_values.size()>0){
					holder.gv_goods_attribute.setVisibility(View.VISIBLE);
					holder.gv_goods_attribute.setTag(R.id.position, position);
					// The grid shows this row's values through the row's own item adapter.
					gai.setDatas(item.attr_values);
					if(item.attr_values.size() > maxVisibleItems){
						holder.tv_selectitem.setVisibility(View.VISIBLE);
					}else{
						holder.tv_selectitem.setVisibility(View.GONE);
					}
				}else{
					holder.gv_goods_attribute.setVisibility(View.GONE);
				}
				gai.notifyDataSetChanged();
			}

		}

		return convertView;
	}
}
