/*
 * Holds the amounts, balance state, goods and changed-goods lists, delivery details and confirm
 * token returned when an order is finally submitted, and is Serializable so it can be passed as
 * one object.
 */
package com.ixtemex.android.common.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 最后一步提交订单时返回的数据
 */
public class PlaceOrderResponseData implements Serializable{
	private static final long serialVersionUID = -6988131635640247597L;
	
	public float goodsFee;
	public float deliveryFee;
	public float money;
	public float accountBalance;
	
	public OrderInfoChangeData orderChangeInfo;
	
    public int accountBalanceStatus;
    public String accountBalanceTxt;
    public String accountBalanceStatusTxt;
    public float orderUseAccountBalance;
    public ArrayList<ShoppingcartGoods> goodsList;
    public ArrayList<OrderConfirmChangeGoods> changeGoodsList;
    public int goodsAndGiftAmount;
    public int couponCount;
    public String cartDetailInfo;
    public int hasDeliveryAddress;
    public String deliveryTimeRangeTxt;
    public String deliveryTimeExplain;
    public String confirmToken;
    
    /**
     * 是否已填写配送信息
     * @return
     */
    public boolean hasDeliveryAddress(){
    	// Only the exact value 1 counts as having a delivery address; 0 or any other number yields
    	// false.
    	return hasDeliveryAddress == 1;
    }
}
