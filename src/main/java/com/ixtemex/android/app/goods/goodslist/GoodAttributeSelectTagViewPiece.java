/*
 * Shows a goods item's attribute values as a single row of tags in a grid sized to fit them.
 * showAttributes parses a JSON object string and passes its values to the adapter. It then either
 * hides the container when there are no values, or widens the grid and gives it one column per
 * tag. The message, response, click and item-click callbacks have empty bodies.
 */
package com.ixtemex.android.app.goods.goodslist;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.widget.MaxHeightGridView;
import com.ixtemex.android.R;
import com.ixtemex.android.common.response.GoodsAttributeResponse;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.parent.FragmentPresenter;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title 商品属性展示真正实现部分<br>
 *        知识点：MaxHeightGridView的使用、子view宽度的自定义
 * 
 */
public class GoodAttributeSelectTagViewPiece extends FragmentPresenter<GoodsListFragment> implements
		View.OnClickListener, AdapterView.OnItemClickListener, SuccessListener<GoodsAttributeResponse> {
	private static final String TAG = GoodAttributeSelectTagViewPiece.class.getName();

	// =============以下是UI控件==============//
	@InjectView(R.id.hs_container)
	View hs_container;

	@InjectView(R.id.gv_attri_select_tag)
	MaxHeightGridView gv_attri_select_tag;

	// ===============以下是内部变量================//
	GoodsAttributeSelectTagAdapter attributeAdapter = new GoodsAttributeSelectTagAdapter(getContext());

	public GoodAttributeSelectTagViewPiece(GoodsListFragment fragment) {
		super(fragment);
	}

	@Override
	protected void onViewCreated(View root) {
		super.onViewCreated(root);
		gv_attri_select_tag.setAdapter(attributeAdapter);
	}

	/* 展示属性标签区域 ; [k,v]*/
	public void showAttributes(String attr) {
		// A null string changes nothing. If parsing fails, the exception is caught and any values
		// read before it are still shown, so text that cannot be parsed ends with an empty list
		// and a hidden container.
		if (attr != null) {
			ArrayList<String> values = new ArrayList<String>();

			try {
				JSONObject json = new JSONObject(attr);
				// 获取json的key集合
				Iterator<?> iterator = json.keys();
				String key;
				String value;
				// 遍历取出所有的value值
				while (iterator.hasNext()) {
					key = (String) iterator.next();
					value = json.getString(key);
					// Only values are kept, in the order json.keys() yields them. Keys are
					// dropped, and each value is read as a string through getString.
					values.add(value);
					IxtemexLogger.log(TAG, "value--->" + value);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			attributeAdapter.setDatas(values);
			attributeAdapter.notifyDataSetChanged();

			if (values.isEmpty()) {
				// 标签为空，隐藏容器
				hs_container.setVisibility(View.GONE);
			} else {
				// 获取该grid布局。重新调整它的宽度
				ViewGroup.LayoutParams params = gv_attri_select_tag.getLayoutParams();
				int itemWidth = getDimensionPixelSizeByHelper(R.dimen.goods_attribute_select_tag_width);// 标签的宽度
				int size = values.size();// 标签数量
				int space = getDimensionPixelSizeByHelper(R.dimen.margin_size_supersmall);// 标签之间的间隔
				// The width covers every tag plus a gap before, between and after them. With a
				// 100px tag, 3 tags and an 8px gap it is 3*100 + 4*8 = 332px.
				if (params != null && attributeAdapter != null) {
					// 该grid布局的总宽度
					int drw = (itemWidth * size) + ((size + 1) * space);
					// 重新设置gridview的宽度
					params.width = drw;
					gv_attri_select_tag.setLayoutParams(params);
				}
				// 设置该行的数量
				gv_attri_select_tag.setNumColumns(size);
				// Setting one column per tag, just above, keeps every tag on a single row. The
				// container is made visible only after the grid has been resized.
				hs_container.setVisibility(View.VISIBLE);
			}

			IxtemexLogger.log(TAG, "attr--->" + attr);
		}
	}

	@Override
	public void initProtocol() {
	}

	@Override
	public void handleWorkThreadMessage(Message msg) {

	}

	@Override
	public void handleUIThreadMessage(Message msg) {

	}

	@Override
	public void onSuccess(GoodsAttributeResponse response) {

	}

	// 点击事件
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

}
