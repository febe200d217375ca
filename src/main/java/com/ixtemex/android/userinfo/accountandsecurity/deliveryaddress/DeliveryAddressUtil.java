/*
 * Helpers for the delivery-address screens: a count check before adding an address, picking which
 * saved address matches the current community, building an address from the current community,
 * switching the current community to an address's one, and fetching the user's address list. Each
 * method except checkAddressCount reads the shared current selection from CellIdProvider, so its
 * result changes when that selection changes. queryDeliveryAddress is the only one that sends a
 * request.
 */
package com.ixtemex.android.userinfo.accountandsecurity.deliveryaddress;

import android.content.Context;
import android.text.TextUtils;

import com.evrozo.framework.core.network.listener.SuccessListener;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.ixtemex.android.R;
import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.dao.Community;
import com.ixtemex.android.common.entity.DeliveryAddress;
import com.ixtemex.android.common.entity.area.District;
import com.ixtemex.android.common.response.DeliveryAddressResponse;
import com.ixtemex.android.common.util.ToastUtils;
import com.ixtemex.android.userinfo.request.DeliveryAddressListRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class DeliveryAddressUtil {
    private static final int MAX_ADDRESS_COUNT = 9;
    /**
     * Returns false and shows a toast only when listNum is above 9: listNum 9 gives true, listNum
     * 10 gives false.
     */
    public static boolean checkAddressCount(int listNum) {
        boolean canAddNewAddress = true;
        if (listNum > MAX_ADDRESS_COUNT) {
            ToastUtils.showLongToastRes(R.string.user_info_address_max_sum);
            canAddNewAddress = false;
        }
        return canAddNewAddress;
    }

    /**
     * Returns null for a null or empty list. When no community name is selected, the first
     * community of the first district of the current city is used in its place.
     */
    public static DeliveryAddress findAddressForCurrentCell(ArrayList<DeliveryAddress> consingeelist) {
        DeliveryAddress selectCellAddr = null;
        DeliveryAddress defaultDefaultAddress = null;//找到当前小区得默认收货地址
        DeliveryAddress currentDefaultAddress = null;//找到当前小区得任意一个收货地址
        if (consingeelist != null && !consingeelist.isEmpty()) {
            String currentCellName = CellIdProvider.getCellName();
            if (TextUtils.isEmpty(currentCellName)) {
                ArrayList<District> districtList = CellIdProvider.getDistrictList(CellIdProvider.getCityAreaId());
                if (districtList != null && !districtList.isEmpty()) {
                    ArrayList<Community> cellList = CellIdProvider.getCommunitiesByDistrict(districtList.get(0).areaName);
                    if (cellList != null && !cellList.isEmpty()) {
                        currentCellName = cellList.get(0).cellName;
                    }
                }
            }
            // hasDefault is set by a default address in any community, not only the current one.
            boolean hasDefault =false;
            if(!TextUtils.isEmpty(currentCellName)) {
                for (DeliveryAddress addr : consingeelist) {
                    if (addr.isDefault()) {
                        hasDefault = true;
                        // A default address in the current community wins at once, so the loop
                        // stops there.
                        if (currentCellName.equals(addr.cellName)) {
                            defaultDefaultAddress = addr;
                            break;
                        }
                    }else if(currentDefaultAddress == null && currentCellName.equals(addr.cellName)){
                        currentDefaultAddress = addr;
                    }
                }
            }
            // A non-default match is returned only when no address in the whole list is default.
            // With current community A, the list [default in B, non-default in A] gives null,
            // while [non-default in A] alone gives that address.
            if(defaultDefaultAddress != null || (!hasDefault && currentDefaultAddress != null) ){
                selectCellAddr = defaultDefaultAddress != null ? defaultDefaultAddress : currentDefaultAddress;
            }
        }
        return selectCellAddr;
    }

    /**
     * Community, city and area come from the current selection, not from the arguments; isdefault
     * 1 is stored as the string "1".
     */
    public static DeliveryAddress buildDeliveryAddress(String phone, String name, String address, int isdefault) {
        DeliveryAddress mDeliveryAddress = new DeliveryAddress();
        mDeliveryAddress.tel = phone;
        mDeliveryAddress.cellId = CellIdProvider.getCellId();
        mDeliveryAddress.cellName = CellIdProvider.getCellName();
        mDeliveryAddress.name = name;
        mDeliveryAddress.addr = address;
        mDeliveryAddress.isDefault = "" + isdefault;
        mDeliveryAddress.cityId = CellIdProvider.getCityAreaId();
        mDeliveryAddress.areaId = CellIdProvider.getAreaId();
        return mDeliveryAddress;
    }

    public static void saveSelectedCommunity(Context ctx, DeliveryAddress selectCellAddr) {
        // Switches the selection only when the address's community id differs from the current
        // one, so choosing an address already in the current community does nothing.
        if(selectCellAddr != null && !selectCellAddr.getConsigneeCellId().equals(CellIdProvider.getCellId())){
            CellIdProvider.selectCommunityById(ctx, selectCellAddr.cityId, selectCellAddr.areaId, selectCellAddr.getConsigneeCellId(), selectCellAddr.getConsigneeCellName());
        }
    }

    public static void queryDeliveryAddress(Context ctx, SuccessListener<DeliveryAddressResponse> onDiveryAddressSuccessListener){
        DeliveryAddressListRequest deliveryAddressProtocol = new DeliveryAddressListRequest();
        // Only userId and token are sent; the parsed list goes to the given listener.
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("userId", UserSession.getUserId());
        requestParams.put("token", UserSession.getUserToken());
        // A listener that is also an ErrorListener hears of a failed request as well.
        deliveryAddressProtocol.execute(ctx, requestParams, onDiveryAddressSuccessListener,
                onDiveryAddressSuccessListener instanceof ErrorListener ? (ErrorListener) onDiveryAddressSuccessListener : null);
    }

}
