/*
 * Renders delivery addresses as list rows and reuses each row's ViewHolder through the view tag.
 * Every row shows the name, the phone, the cell name joined to the address, and a default badge.
 * The right-hand icons depend on two values the owner pushes in, selectMode and selectedId: in
 * select mode a checkmark marks one address, otherwise every row shows an arrow. Both setters only
 * store state, so callers must call notifyDataSetChanged afterwards to redraw.
 */
package com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evrozo.framework.core.parent.inject.BaseViewHolder;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.DeliveryAddress;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.ixtemex.android.parent.ImageLoaderListAdapter;

public class UserInfoDeliveryAddressListAdapter extends ImageLoaderListAdapter<DeliveryAddress> {

    private static final String TAG = UserInfoDeliveryAddressListAdapter.class.getName();
    private boolean selectMode = false;
    /**
     * Id of the address to mark in select mode; when it is empty or null, the default address is
     * marked instead.
     */
    private String selectedId = "";

    public UserInfoDeliveryAddressListAdapter(Context context) {
        super(context);

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflateConvertView(R.layout.userinfo_delivery_address_list_item);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows carry the holder set when they were created, so the view lookups do
            // not repeat.
            holder = (ViewHolder) convertView.getTag();
        }
        DeliveryAddress bean = (DeliveryAddress) getItem(position);

        if (bean != null) {
            holder.default_container.setVisibility(bean.isDefault() ? View.VISIBLE : View.GONE);
            holder.tv_consignee.setText(bean.name);
            holder.tv_mobile.setText(bean.tel);
            holder.tv_address.setText(bean.cellName + bean.addr);
            // Each branch below sets both icons, because a recycled row would otherwise keep the
            // icons of the address it showed before.
            if (selectMode) { //选择模式 uncheck & check

                // For example, with no selectedId and three addresses where the second is default,
                // only the second row shows the checkmark; if selectedId matches the third, only
                // the third does.
                if(TextUtils.isEmpty(selectedId)){

                    if (bean.isDefault()) {

                        holder.ic_right.setVisibility(View.GONE);
                        holder.ic_address_selected.setVisibility(View.VISIBLE);

                    } else {

                        holder.ic_right.setVisibility(View.GONE);
                        holder.ic_address_selected.setVisibility(View.GONE);

                    }

                }else{
                     if(bean.id.equals(selectedId)){
                         holder.ic_right.setVisibility(View.GONE);
                         holder.ic_address_selected.setVisibility(View.VISIBLE);
                     }else{
                         holder.ic_right.setVisibility(View.GONE);
                         holder.ic_address_selected.setVisibility(View.GONE);
                     }

                }



            } else { //非选择模式 show right

                holder.ic_right.setVisibility(View.VISIBLE);
                holder.ic_address_selected.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class ViewHolder extends BaseViewHolder {
        @InjectView(R.id.default_container)
        View default_container;
        @InjectView(R.id.tv_consignee)
        TextView tv_consignee;
        @InjectView(R.id.tv_mobile)
        TextView tv_mobile;
        @InjectView(R.id.tv_address)
        TextView tv_address;
        @InjectView(R.id.ic_arrow_right)
        ImageView ic_right;
        @InjectView(R.id.ic_address_selected)
        ImageView ic_address_selected;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public void setSelectMode(boolean is_select) {
        selectMode = is_select;
    }

    /**
     * Logs the id and stores it; a null id acts like an empty one because the row check uses
     * TextUtils.isEmpty.
     */
    public void setSelectedId(String id){

        IxtemexLogger.log(TAG,"selectId--->"+id);

        this.selectedId = id;
    }
}
