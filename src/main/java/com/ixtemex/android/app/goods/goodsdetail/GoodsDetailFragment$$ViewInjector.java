/*
 * Binds the goods detail page's views to their fields and releases them again. inject looks up
 * each of eighteen view ids in the given source through the Butter Knife finder, then casts each
 * found view to its field's type and stores it on the target fragment. reset sets those same
 * eighteen fields back to null. The fragment's annotated fields must match these ids and types one
 * for one.
 */
package com.ixtemex.android.app.goods.goodsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixtemex.android.R;
import com.ixtemex.android.widget.LabelText;
import com.ixtemex.android.widget.MultiLineLinearLayout;
import com.ixtemex.android.widget.PriceText;

// Generated code from Butter Knife. Do not modify!
public class GoodsDetailFragment$$ViewInjector {
  /**
   * Each findRequiredView call fails when the id is absent from source, and the quoted string
   * names the field in that error. A view of another class than the field's type makes the cast
   * throw ClassCastException, so the layout and the field types must agree.
   */
  public static void inject(ButterKnife.Finder finder, final com.ixtemex.android.app.goods.goodsdetail.GoodsDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tv_goods_title'");
    target.tv_goods_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goods_sub_title, "field 'tv_goods_sub_title'");
    target.tv_goods_sub_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_maxbuy_tips, "field 'tv_maxbuy_tips'");
    target.tv_maxbuy_tips = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reference_price, "field 'tv_reference_price'");
    target.tv_reference_price = (PriceText) view;
    view = finder.findRequiredView(source, R.id.tv_sell_price, "field 'tv_sell_price'");
    target.tv_sell_price = (PriceText) view;
    view = finder.findRequiredView(source, R.id.rl_xiaoqu_container, "field 'rl_xiaoqu_container'");
    // rl_xiaoqu_container, btn_back and goods_detail_toolbar_inside_container are declared as
    // plain View, so they are stored without a cast.
    target.rl_xiaoqu_container = view;
    view = finder.findRequiredView(source, R.id.label_xiaoqu, "field 'label_xiaoqu'");
    target.label_xiaoqu = (LabelText) view;
    view = finder.findRequiredView(source, R.id.tv_goods_store_tips, "field 'tv_goods_store_tips'");
    target.tv_goods_store_tips = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_spec_type, "field 'tv_spec_type'");
    target.tv_spec_type = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_spec_type2, "field 'tv_spec_type2'");
    target.tv_spec_type2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_spec_type3, "field 'tv_spec_type3'");
    target.tv_spec_type3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    target.btn_back = view;
    view = finder.findRequiredView(source, R.id.goods_detail_toolbar_inside_container, "field 'goods_detail_toolbar_inside_container'");
    target.goods_detail_toolbar_inside_container = view;
    view = finder.findRequiredView(source, R.id.tv_goods_select_num, "field 'tv_goods_select_num'");
    target.tv_goods_select_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.mll_standard, "field 'mll_standard'");
    target.mll_standard = (MultiLineLinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_tips, "field 'rl_tips'");
    target.rl_tips = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = (LabelText) view;
    view = finder.findRequiredView(source, R.id.ic_arrow_tips, "field 'ic_arrow_tips'");
    target.ic_arrow_tips = (ImageView) view;
  }

  /**
   * Clears every field that inject sets, so the fragment holds no view references after its view
   * is gone. A field added to inject must also be nulled here.
   */
  public static void reset(com.ixtemex.android.app.goods.goodsdetail.GoodsDetailFragment target) {
    target.tv_goods_title = null;
    target.tv_goods_sub_title = null;
    target.tv_maxbuy_tips = null;
    target.tv_reference_price = null;
    target.tv_sell_price = null;
    target.rl_xiaoqu_container = null;
    target.label_xiaoqu = null;
    target.tv_goods_store_tips = null;
    target.tv_spec_type = null;
    target.tv_spec_type2 = null;
    target.tv_spec_type3 = null;
    target.btn_back = null;
    target.goods_detail_toolbar_inside_container = null;
    target.tv_goods_select_num = null;
    target.mll_standard = null;
    target.rl_tips = null;
    target.tv_tips = null;
    target.ic_arrow_tips = null;
  }
}
