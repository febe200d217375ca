/*
 * Styling helpers for TextView: compound drawables, hex text colors, outlined tag labels and an
 * inline leading icon. applyStroke is the shared piece: it gives a view a stroked GradientDrawable
 * background in one color, uses that color for the text too and sets centered padding from
 * dimensions. showGoodsTags drives it for product tags, filling a caller-supplied set of views in
 * sorted tag order and hiding the rest.
 */
package com.ixtemex.android.common.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evrozo.framework.core.util.CollectionUtils;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.entity.GoodsTag;

/**
 * 说明: TextViewStyles
 * 
 */
public class  TextViewStyles {
  
    /**
     * 设置 TextView 四周的图片
     * 
     * @param ctx     上下文
     * @param resId   图片ID
     * @param tv      需要设置的 TextView
     * @param index   要设置的位置： 0-left, 1-up, 2-right, 3-down
     */
    public static void setDrawableAt(Context ctx, int resId, TextView tv, int index) {
    	// Any failure, such as an unknown resource ID, is printed and leaves the view unchanged.
    	try{
            Drawable drawable = ctx.getResources().getDrawable(resId);
            // setCompoundDrawables draws with the drawable's existing bounds, so they must be set
            // first or nothing shows.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Only one side is set and the other three are cleared; an index outside 0–3 changes
            // nothing at all.
            switch(index) {
            case 0: //left
                tv.setCompoundDrawables(drawable, null, null, null);
                break;
            case 1: //up
                tv.setCompoundDrawables(null, drawable, null, null);
                break;
            case 2: //right
                tv.setCompoundDrawables(null, null, drawable, null);
                break;
            case 3: //down
                tv.setCompoundDrawables(null, null, null, drawable);
                break;
            default:
            	break;
            }
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    } 
    /**
     * 设置textview的颜色
     * 
     * @param color #FF4358
     */
    public static void setTextColorHex(TextView tv, String color) {
    	// Only the #RRGGBB form is accepted; "#80FF4358" or "FF4358" are ignored, while non-hex
    	// digits in a 7-char value make Color.parseColor throw.
    	if(!TextUtils.isEmpty(color) && color.startsWith("#") && color.length() == 7){
    		tv.setTextColor(Color.parseColor(color));
    	}
    }
	
	
    public static void setStrokeColorRes(Context ctx, TextView tv, int strokeColorResId) {
        applyStroke(ctx, tv, ctx.getResources().getColor(strokeColorResId));
    }
    
    public static void applyStroke(Context ctx, TextView tv, int strokeColor) {
        int strokeWidth = ctx.getResources().getDimensionPixelSize(R.dimen.circle_size_width); 
        int paddingLeft = ctx.getResources().getDimensionPixelSize(R.dimen.goods_detail_text_spec_padding_left);
        int paddingRight = paddingLeft;
        int paddingTop = ctx.getResources().getDimensionPixelSize(R.dimen.goods_detail_text_spec_padding_top);
        int paddingBottom = paddingTop;
        
        // The background must already be a GradientDrawable or absent; any other drawable type
        // makes this cast throw.
        GradientDrawable gd = (GradientDrawable) tv.getBackground();
        if (gd == null) {
            gd = new GradientDrawable();
            tv.setBackgroundDrawable(gd);
        }
        // mutate gives this view its own drawable state, so a background shared from resources is
        // not restroked on other views.
        gd.mutate();
        gd.setStroke(strokeWidth, strokeColor);
        tv.setTextColor(strokeColor);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }
    
    /**
     * <p>
     * 填充goods的tag.<br/>
     * textViews 参数支持多个TextView， 先对tag进行排序，按照先后顺序，依次填充到参数textViews中<br/>
     */
    public static void showGoodsTags(Context ctx, Goods goods, TextView... textViews) {
        if (textViews == null || textViews.length <= 0) {
            return;
        }
        
        // Every view is hidden first, so views this call does not fill stay hidden; null entries
        // are skipped.
        for (TextView tview : textViews) {
            if (tview != null) {
                tview.setVisibility(View.GONE);
            }
        }
        
        if (goods != null) {
            // Out of stock without booking shows only the empty-stock text on the first view, in
            // the color TagColors gives for -1000; textViews[0] must not be null here.
            if(goods.isStockEmpty() && !goods.isBooking()){
                TextView tview = textViews[0];
                applyStroke(ctx, tview, TagColors.getTagColor(-1000));
                tview.setText(R.string.goods_detail_store_empty_tips);
                tview.setVisibility(View.VISIBLE);
            } else {
                goods.sortTagList(ctx);
                if (!CollectionUtils.isEmpty(goods.getTag())) {
                    int textViewSize = textViews.length;
                    // Fills min(tags, views) positions by index: 5 tags and 3 views show the first
                    // 3; a null tag or empty text leaves its view hidden without shifting later
                    // tags into it.
                    int tsize = Math.min(goods.getTag().size(), textViewSize);
                    for (int i = 0; i < tsize; i++) {
                        GoodsTag gt = goods.getTag().get(i);
                        TextView tview = textViews[i];
                        if (gt != null && tview != null &&  !TextUtils.isEmpty(gt.txt)) {
                                applyStroke(ctx, tview, TagColors.getTagColor(gt.tagType));
                                tview.setText(gt.txt);
                                tview.setVisibility(View.VISIBLE);
                        }
                            
                    }
                }
            }
            
        }        
    } 
    
    /**
     * 设置图片+内容描述
     */
    public static void setPrefixIcon(Context ctx, int drawableResId, TextView textView, String contentStr) {
        if (textView != null) {
            try {
                // "prefix" is only a placeholder that the ImageSpan covers; the following space
                // separates the icon from the content.
                SpannableString ss =  new SpannableString("prefix " + contentStr);
                // Example: 40px text gives a 34px icon height, and a 48×24 intrinsic icon is
                // scaled to 68×34, keeping its aspect ratio.
                int contentHeight = (int)(textView.getTextSize() * 0.85);
                Drawable icon = ctx.getResources().getDrawable(drawableResId);
                icon.setBounds(0, 0, icon.getIntrinsicWidth() * contentHeight / icon.getIntrinsicHeight(), contentHeight);
                ImageSpan span = new ImageSpan(icon, ImageSpan.ALIGN_BASELINE);
                ss.setSpan(span, 0, "prefix".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(ss);
            } catch(Exception e) {
                e.printStackTrace();
                // On any failure, such as an intrinsic height of 0 causing division by zero, only
                // the plain content is shown.
                textView.setText(contentStr);
            }
        }
    }
    
}
