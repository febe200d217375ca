/*
 * Order payment types, each with a server id, display text and a suffix description. The lookups
 * scan values() in declaration order.
 */
package com.ixtemex.android.app.pay;

import java.util.ArrayList;

public enum PayType {
    None("-1", "未选择", ""),
    Cash_Payment("0", "货到付款", "（仅支持现金）"),
    Online_Payment("1", "在线支付", "（微信支付、支付宝）");

    public String typeId;
    public String typeText;
    public String typeDesc;

    PayType(String id, String typeText, String desc) {
        this.typeId = id;
        this.typeText = typeText;
        this.typeDesc = desc;
    }

    /**
     * An unknown or null id falls back to None's text, so "5" gives 未选择.
     */
    public static String getTextById(String typeId) {
        for (PayType payType : PayType.values()) {
            if (payType.typeId.equals(typeId)) {
                return payType.typeText;
            }
        }
        return PayType.None.typeText;
    }

    /**
     * Lists text plus description for every type except None, giving Cash first and then Online.
     */
    public static ArrayList<String> getSelectableTypeNames() {
        ArrayList<String> names = new ArrayList<>();
        for (PayType type : PayType.values()) {
            if (type != None) {
                names.add(type.typeText+type.typeDesc);
            }
        }

        return names;
    }

    /**
     * Returns the position in values(), which includes None, so "1" gives 2 and an unknown id
     * gives -1.
     */
    public static int indexOfTypeId(String payTypeId){
        for (int i = 0; i < PayType.values().length; i++) {
            PayType payType = PayType.values()[i];
            if (payType.typeId.equals(payTypeId)) {
                return i;
            }
        }

        return -1;
    }
}
