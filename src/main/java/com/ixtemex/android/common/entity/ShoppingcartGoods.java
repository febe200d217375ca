/*
 * Models one cart line on top of Goods, adding stock, limit, spec type, gift, selection, edit and
 * error fields plus its own gift list. The boolean helpers turn the server's integer flags into
 * checks, each true only for the codes it names. Instances are copied through the copy constructor
 * and passed between Android components as a Parcelable.
 */
package com.ixtemex.android.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 购物车商品
 */
public class ShoppingcartGoods extends Goods {

    private static final long serialVersionUID = 772023408103457680L;

    /**
     * Value of goodsType for ordinary goods; isNormalGoods compares against it, while isGift
     * checks 1 and 3 directly.
     */
    public static final int NORMAL = 0;// 正常商品 goodsType == 0

    // 商品id goodsId    goodsName goodsType goodsTypeName
    // 商品数量 amount		goodsPrice skuName skuUnit
    // 最大限制 specLimitNum
    public int specLimitNum;
    public String goodsThumb; // 商品图片

    public int goodsAmount;     // 商品库存
    public int goodsSpecType;   // 商品规格类型//1积分 2 拼团商品 3满X送Y（商品金额）MONEY 4满X送Y（商品数量）NUMBER
    public int totalMaxBuyNum;  // 总限购数量
    public int goodsType;       // 是否为赠品，1 赠品，0普通商品，3 优惠券加商品
    public int giftStatus;      // 赠品状态，0 默认 ，1参加 ，2 表示不参加
    public int isJoinSpec;      // 加入规格  1 规格商品，0  单价商品
    public String isJoinSpecTxt;    // 规格商品中文
    public String changeGoodsInfoMsg;   // 修改商品信息的提示信息

    public int m;
    public int giftSize;
    public int isSelect;        // 选中为1
    public int isCanEdit;       // 是否可编辑，1是，0不是
    public int errCode;         // 错误码，如：20003
    public String error;        // 错误信息，如：商品数量不足

    public ArrayList<ShoppingcartGoods> giftList;       // 赠品列表

    public ShoppingcartGoods() {
    }

    /**
     * Copies the Goods part through the superclass constructor, then assigns the listed fields one
     * by one; a field added to the class must also be added here, to the Parcel constructor and to
     * writeToParcel to survive copies and parceling.
     */
    public ShoppingcartGoods(ShoppingcartGoods shoppingcartGoods) {
        super(shoppingcartGoods);
        this.goodsThumb = shoppingcartGoods.goodsThumb;
        this.goodsAmount = shoppingcartGoods.goodsAmount;
        this.goodsSpecType = shoppingcartGoods.goodsSpecType;

        this.totalMaxBuyNum = shoppingcartGoods.totalMaxBuyNum;
        this.goodsType = shoppingcartGoods.goodsType;
        this.giftStatus = shoppingcartGoods.giftStatus;
        this.isJoinSpec = shoppingcartGoods.isJoinSpec;
        this.isJoinSpecTxt = shoppingcartGoods.isJoinSpecTxt;
        this.changeGoodsInfoMsg = shoppingcartGoods.changeGoodsInfoMsg;

        this.m = shoppingcartGoods.m;
        this.giftSize = shoppingcartGoods.giftSize;
        this.isSelect = shoppingcartGoods.isSelect;
        this.isCanEdit = shoppingcartGoods.isCanEdit;
        this.errCode = shoppingcartGoods.errCode;
        this.error = shoppingcartGoods.error;
    }

    /**
     * 获得规格化商品规格类型文本
     * <br>1：积分兑换商品</br><br>2：拼购商品</br><br>3：满金额就送</br><br>4：满数量就送</br>
     *
     * @return
     */
    @Override
    public String getGoodsTypeText() {
        // Looks up the label by goodsSpecType, not goodsType, so a gift and a normal item with the
        // same spec type get the same text.
        return GoodsType.getGoodsTypeText(goodsSpecType);
    }

    /**
     * 是否可编辑，用来判断是否为淘汰商品
     *
     * @return
     */
    public boolean isCanEdit() {
        // Only 1 counts as editable; 0 or any other value is false.
        return isCanEdit == 1 ? true : false;
    }


    /**
     * 是否为规格商品
     *
     * @return
     */
    public boolean isJoinSpec() {
        return isJoinSpec == 1 ? true : false;
    }

    /**
     * 是否为普通商品
     *
     * @return
     */
    public boolean isNormalGoods() {
        return goodsType == NORMAL;
    }

    /**
     * 是否为赠品（1 赠品，3 优惠券加商品）
     *
     * @return
     */
    public boolean isGift() {
        // goodsType 0 is normal and 1 or 3 is a gift, so a value such as 2 satisfies neither this
        // nor isNormalGoods.
        return goodsType == 1 || goodsType == 3;
    }

    /**
     * 判断是否选中
     *
     * @return
     */
    public boolean isSelected() {
        return isSelect == 1 ? true : false;
    }

    /**
     * errCode === "20003"，代表库存不足，不显示输入框
     *
     * @return
     */
    public boolean isStockEnough() {
        // Only code 20003 means short stock; the default 0 and every other error code report
        // enough stock.
        return errCode != 20003;
    }

    /**
     * Read order is fixed: superclass fields, then eleven ints, then four strings, exactly as
     * writeToParcel writes them; any mismatch shifts every later value.
     */
    private ShoppingcartGoods(Parcel parcel) {
        super(parcel);
        goodsAmount = parcel.readInt();
        goodsSpecType = parcel.readInt();
        totalMaxBuyNum = parcel.readInt();
        goodsType = parcel.readInt();
        giftStatus = parcel.readInt();
        isJoinSpec = parcel.readInt();

        m = parcel.readInt();
        giftSize = parcel.readInt();
        isSelect = parcel.readInt();
        isCanEdit = parcel.readInt();
        errCode = parcel.readInt();
        error = parcel.readString();
        goodsThumb = parcel.readString();
        isJoinSpecTxt = parcel.readString();
        changeGoodsInfoMsg = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(goodsAmount);
        dest.writeInt(goodsSpecType);
        dest.writeInt(totalMaxBuyNum);
        dest.writeInt(goodsType);
        dest.writeInt(giftStatus);
        dest.writeInt(isJoinSpec);

        dest.writeInt(m);
        dest.writeInt(giftSize);
        dest.writeInt(isSelect);
        dest.writeInt(isCanEdit);
        dest.writeInt(errCode);
        dest.writeString(error);
        dest.writeString(goodsThumb);
        dest.writeString(isJoinSpecTxt);
        dest.writeString(changeGoodsInfoMsg);
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances from a Parcel; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<ShoppingcartGoods> CREATOR = new Parcelable.Creator<ShoppingcartGoods>() {

        @Override
        public ShoppingcartGoods createFromParcel(Parcel source) {
            return new ShoppingcartGoods(source);
        }

        @Override
        public ShoppingcartGoods[] newArray(int size) {
            return new ShoppingcartGoods[size];
        }
    };
}
