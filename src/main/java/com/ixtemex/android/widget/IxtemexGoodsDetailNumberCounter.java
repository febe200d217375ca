/*
 * A number counter styled for the goods detail page. Each constructor runs the parent constructor
 * and then init. init gives the count text and the reduce and increase buttons their goods-detail
 * backgrounds, sets the minimum to 0 and the starting count to 1, and attaches an
 * EmptyClickListener to the whole view.
 */
package com.ixtemex.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixtemex.android.R;
import com.ixtemex.android.listener.EmptyClickListener;

/*******************************************************************************
 * <PRE>
 * 类名称 : IxtemexGoodsDetailNumberCounter
 * 类描述 : 商品详情页样式的NumberCounter
 * </PRE>
 ******************************************************************************/
public class IxtemexGoodsDetailNumberCounter extends NumberCounter {

	//############
	//	构造器
	//############
	public IxtemexGoodsDetailNumberCounter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	public IxtemexGoodsDetailNumberCounter(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public IxtemexGoodsDetailNumberCounter(Context context) {
		super(context);
		init();
	}

	//############
	//	成员方法
	//############
	void init(){
		// init runs after super in every constructor because it reaches the child views through
		// the parent's getters.
		getTotalCountTextView().setBackgroundResource(R.drawable.btn_goodsdetail_number_counter_text_input);
		getReduceBtnImageView().setBackgroundResource(R.drawable.btn_goodsdetail_number_counter_reduce);
		getIncreaseBtnImageView().setBackgroundResource(R.drawable.btn_goodsdetail_number_counter_increase);
		setMinTotalCount(0);
		setTotalCount(1);
		setOnClickListener(new EmptyClickListener());
	}
}
