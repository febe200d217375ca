/*
 * Category record that can travel as a Parcelable, as a Serializable, or as a SelectableItem that
 * is always selectable. Parcelling carries only catId and catName, while Java serialization keeps
 * every non-transient field including the child list.
 */
package com.ixtemex.android.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrozo.framework.core.parent.adapter.touch.SelectableItem;

import java.io.Serializable;
import java.util.ArrayList;

/***
 * 分类
 */
public class Classfication implements Parcelable, SelectableItem, Serializable {
	private static final long serialVersionUID = -4187294986429446916L;
	public int catId;
	public String catName;
	public String catImg;
	public int propertyId;
	public ArrayList<Classfication> child;
	public static final String CatId_More = "0";
	public String desc;
	public int orderBy;
	public int status;
	public int parentId;
	public int addTime;
	public int updateTime;
	public int catCode;

	public Classfication() {
	}


	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Write order must match createFromParcel; every other field, child included, comes back at
	 * its default.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(catId);
		dest.writeString(catName);
	}

	public static Parcelable.Creator<Classfication> creator = new Parcelable.Creator<Classfication>() {
		public Classfication[] newArray(int size) {
			return new Classfication[size];
		}

		public Classfication createFromParcel(Parcel source) {
			Classfication entity = new Classfication();
			entity.catId = source.readInt();
			entity.catName = source.readString();
			return entity;
		}

	};

	/**
	 * Android looks up the static field named CREATOR to rebuild instances; it refers to the same
	 * object as creator.
	 */
	public static final Parcelable.Creator<Classfication> CREATOR = creator;

	@Override
	public boolean canSelect() {
		return true;
	}
}
