/*
 * One colored label on a goods item, a type code plus display text, that can pass through both a
 * Parcel and Java serialization.
 */
package com.ixtemex.android.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Description:商品标签（商品的标签，一个商品可以多个标签，标签显示不同颜色区分）
 */
public class GoodsTag  implements Parcelable,Serializable{
	private static final long serialVersionUID = -7306766122376183686L;
	/** 搜索颜色标签Intent Extra关键字 **/
	public static final String Goods_Tag_FindColor_Keyword = "tagType";
	
    public int tagType;

    public String txt;
    
    public GoodsTag() {
    	
    }
    
    /**
     * Reads tagType then txt, the order writeToParcel writes them; changing one side alone
     * misaligns the fields.
     */
    public GoodsTag(Parcel pacel) {
    	tagType = pacel.readInt();
    	txt = pacel.readString();
    }
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(tagType);
		dest.writeString(txt);
	}
	
	/**
	 * Creator that rebuilds tags from a Parcel through the constructor above.
	 */
	public static final Parcelable.Creator<GoodsTag> CREATOR = new Creator<GoodsTag>() {
		
		@Override
		public GoodsTag[] newArray(int size) {
			return new GoodsTag[size];
		}
		
		@Override
		public GoodsTag createFromParcel(Parcel source) {
			return new GoodsTag(source);
		}
	};
}
