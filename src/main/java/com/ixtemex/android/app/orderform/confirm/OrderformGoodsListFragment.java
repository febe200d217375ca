/*
 * Full-screen fragment that lists every goods item passed in its arguments under "goods_list".
 * onCreateView inflates the layout, and onViewCreated sets the title and attaches an
 * OrderfromConfirmListAdapter built with forceShowList true. That flag gives each item its own row
 * instead of one summary row.
 */
package com.ixtemex.android.app.orderform.confirm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.InjectView;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.ShoppingcartGoods;
import com.ixtemex.android.parent.IxtemexFragment;

import java.util.ArrayList;

public class OrderformGoodsListFragment extends IxtemexFragment {

	@InjectView(R.id.lv_orderform_list)
	protected ListView  list;

	private OrderfromConfirmListAdapter adapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Inflated with a null root, so the root tag's layout params are not resolved against a
		// container.
		return inflater.inflate(R.layout.orderform_confirm_goods_list_fragment, null);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitleBarText(R.string.title_orderform_comfirm);
		Bundle bundle = getArguments();
		// Without arguments no adapter is set, and the list stays empty.
		if(bundle!=null){
			ArrayList<ShoppingcartGoods> goods_list = bundle.getParcelableArrayList("goods_list");

			adapter = new OrderfromConfirmListAdapter(getContext(), true);
			adapter.setDatas(goods_list);
			list.setAdapter(adapter);
		}
	}
}
