/*
 * Static helpers for goods spec display. They build a span of the goods type text, a
 * white-on-colour rectangle badge drawable, and a lenient integer parser that feeds the purchase
 * limit check.
 */
package com.ixtemex.android.app.goods.goodslist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.entity.GoodsDetail;
import com.ixtemex.android.widget.TextDrawable;

public class GoodsSpecUtils {
	/**
	 * Returns null unless the type text is non-empty and the limit is positive. A GoodsDetail
	 * takes its limit from the maxBuyNum string, and other goods use limitNum. For example,
	 * maxBuyNum "3" gives 3 and the text is wrapped, while "" gives 0 and null comes back.
	 */
	public static SpannableString buildGoodsTypeText(Context ctx, Goods goods){
		SpannableString goodsSpecTypeSpann = null;
		int specGoodsLimitBuyNum = 0;
		if (goods instanceof GoodsDetail){
			specGoodsLimitBuyNum = parseIntSafe(((GoodsDetail) goods).maxBuyNum);
		} else if (goods instanceof Goods){
			specGoodsLimitBuyNum = goods.limitNum;
		}
		
		if (!TextUtils.isEmpty(goods.getGoodsTypeText()) && specGoodsLimitBuyNum > 0){
			goodsSpecTypeSpann = new SpannableString(goods.getGoodsTypeText());
		} 
		return goodsSpecTypeSpann;
	}
	
	public static Drawable buildTypeBadge(Context ctx, String typename){
		int fontSize = (int) ctx.getResources().getDimension(R.dimen.textSmallSize);
		TextDrawable.IShapeBuilder builder = TextDrawable.builder();
		TextDrawable.IConfigBuilder configBuilder = builder.beginConfig();
		configBuilder.fontSize(fontSize);
		configBuilder.textColor(Color.WHITE);
		configBuilder.endConfig();

		TextDrawable drawable = builder.buildRect(typename, ctx.getResources().getColor(R.color.shoppingcart_spec_type_text_bg_color));
		int height = (int) ctx.getResources().getDimension(R.dimen.textMediumSize);
		// The width is 2.1 times the medium text size. For example, a 20 px height gives a 42 px
		// wide badge.
		drawable.setBounds(0, 0,(int)( height * 2.1), height);
		return drawable;
	}
	
	/**
	 * Returns 0 for null, empty or unparsable input. For example, "12" gives 12 and "1.5" gives 0,
	 * because the exception is swallowed.
	 */
	public static int parseIntSafe(String num){
		int i = 0;
		try{
			if (!TextUtils.isEmpty(num))i = Integer.valueOf(num);
		}catch(Exception e){	
		}
		return i;
	}
}
