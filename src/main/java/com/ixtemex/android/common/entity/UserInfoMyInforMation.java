package com.ixtemex.android.common.entity;

import java.io.Serializable;

/**
 * 个人中心-我的信息实体
 */
public class UserInfoMyInforMation implements Serializable{
	private static final long serialVersionUID = 1L;
	public String portraitURL;//头像
	public float balance;//余额
	public int needPayNums;//待支付订单
	public int needTakeNums;//待收货
	public int needEvaluateNums;//待评价
	public int totalPoints;//可用积分
	public int couponNums;//优惠券
	
	/**
	 * Laundry counts are separate from the order counts above.
	 */
	public int laundryUnfinishNums; //进行中的洗衣单数量
	public int laundryOrderNums; //洗衣单量
}
