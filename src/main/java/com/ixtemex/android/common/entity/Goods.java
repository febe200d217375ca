/*
 * Goods record that moves between Android components as a Parcelable and can also be stored
 * through Java serialization. Writing and reading a Parcel walk the same fixed order: thirteen
 * ints, six floats, six strings, then the tag list. sortTagList rewrites the tag list into display
 * order once per instance, using the booking check and a Context string, and the boolean helpers
 * read raw int fields.
 */
package com.ixtemex.android.common.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.evrozo.framework.core.util.CollectionUtils;
import com.ixtemex.android.R;

import java.io.Serializable;
import java.util.ArrayList;

public class Goods extends NetworkEntity implements Parcelable,Serializable {
	private static final long serialVersionUID = -6229356676871617918L;

	/**
     * 商品编号
     */
    public String goodsId;

    /**
     * 商品编码
     */
    public int goodsCode;


    /**
     * 一级分类ID
     */
    public int catId1;

    /**
     * 二级分类ID
     */
    public int catId2;

    /**
     * 三级级分类ID
     */
    public int catId3;

    /**
     * 商品名称
     */
    public String goodsName;

    /**
     * 商品副标题
     */
    public String goodsSubTitle;

    /**
     * 商品状态
     */
    public int status;

    /**
     * 商品类型
     */
    public int typeId;


    /**
     * 商品图片集合
     */
    public String imgPaths;

    /**
     * 默认商品图片集合
     */
    public String defaultImgs;


    /**
     * 商品库存
     */
    public int storeAmount;

    /**
     * 运费
     */
    public float freight;

    /**
     * 标签
     */
    public ArrayList<GoodsTag> tag;


    /**
     * 商品描述
     */
    public String goodsDesc;



    /**
     * 商品售价
     */
    public float sellPrice;
    /**
     * 商品现价
     */
    public float currentPrice;
    /**
     * 绑价
     */
    public float price;
    
    /**
     * 商品推广价
     */
    public float promotion;

    /**
     * 商品成本价
     */
    public float costSupply;

    /**
     * 商品类型
     */
    public int type;

    /**
     * 商品最小下单数量
     */
    public int limitNum;

    /**
     * 商品最大下单数量
     */
    public int maxNum;

    /**
     * 预定状态 （大于0代表商品参加了预定活动）
     */
    public int goodsBookingStatus;

    /**
     * 是否显示市场价，等于1显示市场价
     */
    private int isShowMarketPrice;

    /**
     * 是否添加规格，1是0否
     */
    public int isSpecUse;

    /**是否已经进行了标签排序，**/
    private boolean isSortTag=false;
    
    public Goods() {
    	
    }
    
    /**
     * Each read must match writeToParcel in position and type, or every later field is misread;
     * isSortTag and the inherited timestamps are not in the parcel, so they start at their
     * defaults.
     */
    public Goods(Parcel pacel) {
    	goodsCode = pacel.readInt();
        catId1 = pacel.readInt();
        catId2 = pacel.readInt();
        catId3 = pacel.readInt();
        status = pacel.readInt();
        typeId = pacel.readInt();
        storeAmount = pacel.readInt();
        type = pacel.readInt();
        limitNum = pacel.readInt();
        maxNum = pacel.readInt();
        goodsBookingStatus = pacel.readInt();
        isShowMarketPrice = pacel.readInt();
        isSpecUse = pacel.readInt();
        costSupply = pacel.readFloat();
        sellPrice = pacel.readFloat();
        currentPrice = pacel.readFloat();
        price = pacel.readFloat();
        freight = pacel.readFloat();
        promotion = pacel.readFloat();
    	goodsId = pacel.readString();
        goodsName = pacel.readString();
        goodsSubTitle = pacel.readString();
        imgPaths = pacel.readString();
        defaultImgs = pacel.readString();
        goodsDesc = pacel.readString();
        // The GoodsTag class loader lets the parcel resolve the tag objects written by writeList.
        tag = pacel.readArrayList(GoodsTag.class.getClassLoader());
    }
    
    /**
     * Field-by-field copy: tag is the same list object, and the inherited addTime and updateTime
     * are not copied. isSortTag starts false, so sortTagList runs again on the copy, but it builds
     * a new list instead of editing the shared one.
     */
    public Goods(Goods copyGoods) {
        goodsCode = copyGoods.goodsCode;
        catId1 = copyGoods.catId1;
        catId2 = copyGoods.catId2;
        catId3 = copyGoods.catId3;
        status = copyGoods.status;
        typeId = copyGoods.typeId;
        storeAmount = copyGoods.storeAmount;
        type = copyGoods.type;
        limitNum = copyGoods.limitNum;
        maxNum = copyGoods.maxNum;
        goodsBookingStatus = copyGoods.goodsBookingStatus;
        isShowMarketPrice = copyGoods.isShowMarketPrice;
        isSpecUse = copyGoods.isSpecUse;
        costSupply = copyGoods.costSupply;
        sellPrice = copyGoods.sellPrice;
        currentPrice = copyGoods.currentPrice;
        price = copyGoods.price;
        freight = copyGoods.freight;
        promotion = copyGoods.promotion;
        goodsId = copyGoods.goodsId;
        goodsName = copyGoods.goodsName;
        goodsSubTitle = copyGoods.goodsSubTitle;
        imgPaths = copyGoods.imgPaths;
        defaultImgs = copyGoods.defaultImgs;
        goodsDesc = copyGoods.goodsDesc;
        tag = copyGoods.tag;
    }
    
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This write order is what the Parcel constructor reads back; a new field needs the same
	 * position in both.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(goodsCode);
		dest.writeInt(catId1);
		dest.writeInt(catId2);
		dest.writeInt(catId3);
		dest.writeInt(status);
		dest.writeInt(typeId);
		dest.writeInt(storeAmount);
		dest.writeInt(type);
		dest.writeInt(limitNum);
		dest.writeInt(maxNum);
		dest.writeInt(goodsBookingStatus);
		dest.writeInt(isShowMarketPrice);
		dest.writeInt(isSpecUse);
		dest.writeFloat(costSupply);
		dest.writeFloat(sellPrice);
		dest.writeFloat(currentPrice);
		dest.writeFloat(price);
		dest.writeFloat(freight);
		dest.writeFloat(promotion);
		dest.writeString(goodsId);
		dest.writeString(goodsName);
		dest.writeString(goodsSubTitle);
		dest.writeString(imgPaths);
		dest.writeString(defaultImgs);
		dest.writeString(goodsDesc);
		dest.writeList(tag);
	}
	
	/**
	 * Android calls this creator to rebuild Goods objects and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<Goods> CREATOR = new Creator<Goods>() {
		
		@Override
		public Goods[] newArray(int size) {
			return new Goods[size];
		}
		
		@Override
		public Goods createFromParcel(Parcel source) {
			return new Goods(source);
		}
	};
	
	
	public ArrayList<GoodsTag> getTag() {
		return tag;
	}

	public void setTag(ArrayList<GoodsTag> tag) {
		this.tag = tag;
	}
	

	public void sortTagList(Context ctx){
		// The guard stops repeat calls from prepending the booking tag again or reshuffling an
		// ordered list.
		if(isSortTag){//如果之前已经进行了标签的排序，则不再重新排序
			return;
		}
		// tag may be null here and is left as it is; the flag is still set, so later calls return
		// at once.
		if(CollectionUtils.isEmpty(tag)&&!isBooking()){//如果没有标签，且不是预定商品，则不进行排序
			isSortTag=true;
			return;
		}
		// Counts the type 1000 tags placed so far, which is also the index where type 2000 tags
		// go.
		int tagIndex=0;//标签插入位置
		ArrayList<GoodsTag> newtag=new ArrayList<GoodsTag>();
		if(!CollectionUtils.isEmpty(tag)){
			int size=tag.size();
			GoodsTag gtag;
			// Example with tags a(3000), b(1000), c(2000), d(1000), e(2000): a appended; b to
			// front, index 1; c at 1; d to front, index 2; e at 2; result d, b, e, c, a.
			for(int i=0;i<size;i++){
				gtag=tag.get(i);
				// Null entries are dropped from the rebuilt list.
				if(gtag==null)continue;
				if(gtag.tagType==1000){
					newtag.add(0,gtag);
					tagIndex++;
				}else if(gtag.tagType==2000){
					newtag.add(tagIndex,gtag);
				}else{
					newtag.add(gtag);
				}
			}
		}
		if(isBooking()){//如果是预定商品，添加预定标签
			GoodsTag btag=new GoodsTag();
			btag.tagType=-1;
			// ctx is read only on this booking path, for the tag text.
			btag.txt=ctx.getString(R.string.goods_booking_tag_text);
			newtag.add(0,btag);
		}
		// The old list object is replaced, not edited, so any other holder of it keeps the
		// original order.
		tag=newtag;//重新设置标签
		isSortTag=true;//标记为已进行标签排序
	}
    /**
     * model bind：判断是否显示市场价
     *
     * @return
     */
    public boolean isShowMarketPric() {
        return isShowMarketPrice == 1;
    }

    
    public boolean isSpecUse(){
    	return isSpecUse==1;
    }
    
	/**
	 * 判断商品是否已经售空
	 * @return
	 */
	public boolean isStockEmpty(){
		// Only exactly zero counts as sold out; a negative amount reads as in stock.
		return storeAmount==0;
	}

	/**
	 * 判断商品是否是预定商品
	 * @return
	 */
	public boolean isBooking(){
		return type==GoodsType.BOOKING;
	}

	/**
	 * 获取商品类型文本
	 * @return
	 */
	public String getGoodsTypeText(){
		return GoodsType.getGoodsTypeText(type);
	}

}
