/*
 * Enumerates the pages a purchase can come from, each with a fixed numeric id and a level from 1
 * to 3, plus parameters held both as a map and as its JSON text. Enum constants are singletons, so
 * parameters set on a constant are seen by every path that holds it. Parcelling writes the ordinal
 * first so the creator returns the same constant and restores only its parameters.
 */
package com.ixtemex.android.statistics.bi.purchasesource;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrozo.framework.core.util.JsonUtil;

import java.util.HashMap;

/**
 * 购物来源
 * 
 */
public enum PurchaseSource implements Parcelable {
    Source_Home_Page(1, 1),
    Source_Search_Page(2, 1),
    Source_Classfication_Page(3, 1),
    Source_Web_Page(4, 1),
    Source_Goods_List_Page(5, 2),
    Source_Goods_Detail_Page(6, 3),
    Source_Shoppingcart_Page(7, 1),
    Source_Discover_Page(8, 1),
    Source_Discover_Detail_Page(9, 2);

    /**
     * The second argument of each constant is one of these values, and the isLevel methods compare
     * against them.
     */
    public static int LEVEL_ONE = 1;
    public static int LEVEL_TWO = 2;
    public static int LEVEL_THREE = 3;

    private int sourceId;
    private int sourceLevel;
    private String paramsString;
    private HashMap<String, String> paramsMap;

    @SuppressWarnings("unused")
    private PurchaseSource(Parcel data) {
        sourceId = data.readInt();
        sourceLevel = data.readInt();
        paramsString = data.readString();
        paramsMap = data.readHashMap(HashMap.class.getClassLoader());
    }

    private PurchaseSource(int sourceId, int sourcelevel) {
        this.sourceId = sourceId;
        this.sourceLevel = sourcelevel;
    }

    /**
     * A null argument leaves the old map and text as they were; otherwise the caller's map object
     * itself is kept and its JSON text is recomputed once, so later edits to that map do not reach
     * paramsString.
     */
    public void setParams(HashMap<String, String> paramsMap) {
        if (paramsMap != null) {
            this.paramsMap = paramsMap;
            paramsString = JsonUtil.toJson(paramsMap, HashMap.class);
        }
    }

    /**
     * Keys in the argument overwrite existing ones. The text is regenerated even for a null
     * argument, which on a constant without parameters creates an empty map first.
     */
    public void appendParams(HashMap<String, String> paramsMap) {
        if (this.paramsMap == null) {
            this.paramsMap = new HashMap<String, String>();
        }

        if (paramsMap != null) {
            this.paramsMap.putAll(paramsMap);
        }
        paramsString = JsonUtil.toJson(this.paramsMap, HashMap.class);
    }

    /**
     * The text becomes empty rather than null, and the map object is kept and emptied in place.
     */
    public void clearParams() {
        paramsString = "";
        if (paramsMap != null) {
            paramsMap.clear();
        }
    }

    public String getParamsString() {
        return paramsString;
    }

    /**
     * The id is returned as decimal text, and the tracker matches sources by string equality on
     * it.
     */
    public String getSourceId() {
        return "" + sourceId;
    }

    public boolean isLevelOne() {
        return this.sourceLevel == LEVEL_ONE;
    }

    public boolean isLevelTwo() {
        return this.sourceLevel == LEVEL_TWO;
    }

    public boolean isLevelThree() {
        return this.sourceLevel == LEVEL_THREE;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The ordinal must come first because the creator uses it to pick the constant; id and level
     * follow only to be read back and skipped.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
        dest.writeInt(sourceId);
        dest.writeInt(sourceLevel);
        dest.writeString(paramsString);
        dest.writeMap(paramsMap);
    }

    public static final Parcelable.Creator<PurchaseSource> CREATOR = new Parcelable.Creator<PurchaseSource>() {
        @Override
        @SuppressWarnings("unchecked")
        public PurchaseSource createFromParcel(Parcel data) {
            // Indexing values() by ordinal yields the existing singleton, so the restored
            // parameters overwrite whatever that constant held in this process.
            PurchaseSource source = PurchaseSource.values()[data.readInt()];
            // id and level are fixed per constant; only the parameters are restored
            data.readInt();
            data.readInt();
            source.paramsString = data.readString();
            source.paramsMap = data.readHashMap(HashMap.class.getClassLoader());
            return source;
        }

        @Override
        public PurchaseSource[] newArray(int size) {
            return new PurchaseSource[size];
        }
    };
}
