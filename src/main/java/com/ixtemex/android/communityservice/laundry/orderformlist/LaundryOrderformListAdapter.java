/*
 * Renders laundry orders, one row each, with order code, status text, order time, a goods summary,
 * the amount and a trace button. getView reuses rows through the holder kept in the view tag. It
 * then shows or hides the goods block and the price by status code. It also wires the button to
 * open the trace page through the fragment given at construction.
 */
package com.ixtemex.android.communityservice.laundry.orderformlist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.communityservice.laundry.entity.LaundryOrderformStatus;
import com.ixtemex.android.communityservice.laundry.entity.LaundryOrderfrom;
import com.ixtemex.android.parent.ImageLoaderListAdapter;
import com.ixtemex.android.parent.IxtemexFragment;
import com.ixtemex.android.widget.LabelText;
import com.ixtemex.android.widget.PriceText;

public class LaundryOrderformListAdapter extends ImageLoaderListAdapter<LaundryOrderfrom> {

  /**
   * Used both as the source of the context and as the page from which the trace screen is started.
   */
  IxtemexFragment fragment;

  public LaundryOrderformListAdapter(IxtemexFragment fragment) {
    // getActivity supplies the context, so the fragment must already be attached when the adapter
    // is built.
    super(fragment.getActivity());
    this.fragment = fragment;
  }
  
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    
    if (convertView == null) {
      convertView = inflateConvertView(R.layout.laundry_orderform_list_item);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    
    // Declared final so that the click listener below can capture it.
    final LaundryOrderfrom laundryOrderfrom = (LaundryOrderfrom) getItem(position);
    
    if (laundryOrderfrom != null) {
      holder.lt_orderform_code.setContentText(laundryOrderfrom.orderCode);
      holder.lt_orderform_status.setText(laundryOrderfrom.statusTxt);
      holder.lt_orderform_time.setContentText(laundryOrderfrom.getAddTimeTxt());
      
      // The goods summary shows only with at least one piece and a status other than Dealing (1)
      // and Pickuping (2); e.g. goodsNum 3 with status 4 shows "name等" and "共3件", while status 2
      // hides it.
      if (laundryOrderfrom.goodsNum > 0 && laundryOrderfrom.status!=LaundryOrderformStatus.Dealing && laundryOrderfrom.status!=LaundryOrderformStatus.Pickuping) {
        holder.rlGoods.setVisibility(View.VISIBLE);
        holder.lt_goods_name.setText(laundryOrderfrom.goodsName + "等");
        holder.lt_goods_count.setText("共" + laundryOrderfrom.goodsNum + "件");
      } else {
        holder.rlGoods.setVisibility(View.GONE);
      }
      
      
      // The price shows for statuses 3 to 8; Dealing, Pickuping, Canceled and any other code hide
      // it.
      if (laundryOrderfrom.status==LaundryOrderformStatus.Pickuped || 
          laundryOrderfrom.status==LaundryOrderformStatus.Washing || 
          laundryOrderfrom.status==LaundryOrderformStatus.Waiting_Get_Back ||
          laundryOrderfrom.status==LaundryOrderformStatus.Getting_Back ||
          laundryOrderfrom.status==LaundryOrderformStatus.Finished ||
          laundryOrderfrom.status==LaundryOrderformStatus.Waiting_Pay) {
        holder.pt_orderform_price.setVisibility(View.VISIBLE);
        holder.pt_orderform_price.setPrice(laundryOrderfrom.money);
      } else {
        holder.pt_orderform_price.setVisibility(View.GONE);
      }
      
      // A new listener is set on every bind, so a recycled row's button always opens the order now
      // shown in it.
      holder.btn_orderform_trace.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The goods count is passed as text, e.g. 3 as "3".
          PageNavigator.startLaundryOrderformTrace(fragment, laundryOrderfrom.orderCode, laundryOrderfrom.goodsNum+"");
        }
      });
    }
    
    return convertView;
  };


  /**
   * Field ids match the generated ViewInjector; the fields are not private so that it can assign
   * them.
   */
  class ViewHolder extends BaseViewHolder {
    @InjectView(R.id.lt_orderform_code) LabelText lt_orderform_code;
    @InjectView(R.id.lt_orderform_status) LabelText lt_orderform_status;
    @InjectView(R.id.lt_orderform_time) LabelText lt_orderform_time;
    
    @InjectView(R.id.rlGoods) RelativeLayout rlGoods;
    @InjectView(R.id.lt_goods_name) LabelText lt_goods_name;
    @InjectView(R.id.lt_goods_count) LabelText lt_goods_count;
    @InjectView(R.id.pt_orderform_price) PriceText pt_orderform_price;
    
    @InjectView(R.id.btn_orderform_trace) Button  btn_orderform_trace;  //查看物流按钮
    
    
    public ViewHolder(View view) {
      super(view);
    }
  }
}
