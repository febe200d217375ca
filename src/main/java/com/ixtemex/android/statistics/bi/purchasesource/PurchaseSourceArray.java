/*
 * Holds one purchase path of up to three PurchaseSource levels, where setting a level discards
 * every deeper level so no stale deeper entry survives. It parcels as three nullable Parcelables
 * in level order, and toString renders the path as id-params segments joined by ">".
 */
package com.ixtemex.android.statistics.bi.purchasesource;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购物来源数组
 * 
 */
public class PurchaseSourceArray implements Parcelable {
    private PurchaseSource levelOne;
    private PurchaseSource levelTwo;
    private PurchaseSource levelThree;

    public PurchaseSourceArray() {
    }

    /**
     * Reads in the same order writeToParcel writes; a level that was null when written comes back
     * as null.
     */
    public PurchaseSourceArray(Parcel data) {
        this.levelOne = data.readParcelable(PurchaseSource.class.getClassLoader());
        this.levelTwo = data.readParcelable(PurchaseSource.class.getClassLoader());
        this.levelThree = data.readParcelable(PurchaseSource.class.getClassLoader());
    }

    /**
     * Starting a new first level resets the whole path, e.g. setting Home after Goods List then
     * Goods Detail leaves only Home.
     */
    public void setLevelOne(PurchaseSource source) {
        this.levelOne = source;
        this.levelTwo = null;
        this.levelThree = null;
    }

    public PurchaseSource getLevelOne() {
        return this.levelOne;
    }

    /**
     * The first level is kept and only the third is dropped.
     */
    public void setLevelTwo(PurchaseSource source) {
        this.levelTwo = source;
        this.levelThree = null;
    }

    public PurchaseSource getLevelTwo() {
        return this.levelTwo;
    }

    /**
     * No other level is touched, so the second level may still be null here.
     */
    public void setLevelThree(PurchaseSource source) {
        this.levelThree = source;
    }

    public PurchaseSource getLevelThree() {
        return this.levelThree;
    }

    /**
     * Each level is appended on its own, so a null first level with a second level set gives text
     * starting with ">". Parameter text is skipped only when null, so an empty text still adds
     * "-".
     */
    public String toString() {
        String message = "";
        if (this.levelOne != null) {
            message += this.levelOne.getSourceId();
            if (this.levelOne.getParamsString() != null) {
                message += "-" + this.levelOne.getParamsString();
            }
        }

        if (this.levelTwo != null) {
            message += ">" + this.levelTwo.getSourceId();
            if (this.levelTwo.getParamsString() != null) {
                message += "-" + this.levelTwo.getParamsString();
            }
        }

        if (this.levelThree != null) {
            message += ">" + this.levelThree.getSourceId();
            if (this.levelThree.getParamsString() != null) {
                message += "-" + this.levelThree.getParamsString();
            }
        }

        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor.
        dest.writeParcelable(this.levelOne, flags);
        dest.writeParcelable(this.levelTwo, flags);
        dest.writeParcelable(this.levelThree, flags);
    }

    public static final Parcelable.Creator<PurchaseSourceArray> CREATOR = new Parcelable.Creator<PurchaseSourceArray>() {
        @Override
        public PurchaseSourceArray createFromParcel(Parcel data) {
            return new PurchaseSourceArray(data);
        }

        @Override
        public PurchaseSourceArray[] newArray(int size) {
            return new PurchaseSourceArray[size];
        }
    };
}
