/*
 * Builds fixed in-memory sample entities with Chinese display text, for use in place of server
 * data. Each call creates new objects, so a caller can change what it gets without affecting later
 * calls. Many lists repeat one template object a set number of times. The laundry order list
 * varies codes, phones, times and amounts by index, then gives its first nine entries different
 * statuses.
 */
package com.ixtemex.android;

import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.entity.Coupon;
import com.ixtemex.android.common.entity.DeliveryAddress;
import com.ixtemex.android.common.entity.DeliveryTimeInfo;
import com.ixtemex.android.common.entity.Goods;
import com.ixtemex.android.common.entity.GoodsStandard;
import com.ixtemex.android.common.entity.GoodsTag;
import com.ixtemex.android.common.entity.Orderform;
import com.ixtemex.android.common.entity.SecurityQuestion;
import com.ixtemex.android.common.entity.ShoppingcartGoods;
import com.ixtemex.android.common.entity.UserRegisterRewardInfo;
import com.ixtemex.android.communityservice.laundry.entity.Cloth;
import com.ixtemex.android.communityservice.laundry.entity.LaundryOrderfrom;
import com.ixtemex.android.communityservice.laundry.response.LaundryOrderformListResponse;

import java.util.ArrayList;

public class SampleData {
	/**
	 * Six questions, ids "1" to "6" in the same order as they are added.
	 */
	public static ArrayList<SecurityQuestion> getSecurityQuestions() {
		ArrayList<SecurityQuestion> questionList = new ArrayList<SecurityQuestion>();
		SecurityQuestion question1 = new SecurityQuestion();
		question1.questId = "1";
		question1.questText = "您父亲的名字是（全名）?";
		SecurityQuestion question2 = new SecurityQuestion();
		question2.questId = "2";
		question2.questText = "您母亲的名字是（全名）？";
		SecurityQuestion question3 = new SecurityQuestion();
		question3.questId = "3";
		question3.questText = "您父亲的职业是？";
		SecurityQuestion question4 = new SecurityQuestion();
		question4.questId = "4";
		question4.questText = "您母亲的职业是？";
		SecurityQuestion question5 = new SecurityQuestion();
		question5.questId = "5";
		question5.questText = "您母亲的生日是？";
		SecurityQuestion question6 = new SecurityQuestion();
		question6.questId = "6";
		question6.questText = "您父亲的生日是？";

		questionList.add(question1);
		questionList.add(question2);
		questionList.add(question3);
		questionList.add(question4);
		questionList.add(question5);
		questionList.add(question6);
		return questionList;
	}

	public static ArrayList<Coupon> getCoupons() {
		ArrayList<Coupon> datas = new ArrayList<Coupon>();
		// Five coupons with the same id and serial number, so the id cannot tell them apart.
		for (int i = 0; i < 5; i++) {
			Coupon goods = new Coupon();
			goods.couponId = "1212";
			goods.couponDesc = "满60减10元";
			goods.seriesNumber = "20150223131231";
			goods.useStatus = 1;
			datas.add(goods);
		}
		return datas;
	}

	public static ArrayList<ShoppingcartGoods> getShoppingcartGoods() {
		ArrayList<ShoppingcartGoods> datas = new ArrayList<ShoppingcartGoods>();
		// Five identical cart items, each with amount 1.
		for (int i = 0; i < 5; i++) {
			ShoppingcartGoods goods = new ShoppingcartGoods();
			goods.goodsName = "夏装（短衣，T恤，衬衫等）";
			goods.goodsAmount = 1;
			goods.goodsThumb = "http://img1.imgtn.bdimg.com/it/u=3730703379,2974723004&fm=21&gp=0.jpg";
			datas.add(goods);
		}
		return datas;
	}

	public static ArrayList<Cloth> getCloths() {
		ArrayList<Cloth> datas = new ArrayList<Cloth>();
		// Five identical clothes, each priced 10 with amount 1.
		for (int i = 0; i < 5; i++) {
			Cloth goods = new Cloth();
			goods.goodsName = "夏装（短衣，T恤，衬衫等）";
			goods.goodsAmount = 1;
			goods.currentPrice = 10;
			goods.goodsThumb = "http://img1.imgtn.bdimg.com/it/u=3730703379,2974723004&fm=21&gp=0.jpg";
            ArrayList<String> remarks = new ArrayList<String>();
            remarks.add("品牌耐克");
            remarks.add("黑色");
            remarks.add("有小洞");
			datas.add(goods);
		}
		return datas;
	}

	public static ArrayList<GoodsStandard> getGoodsStandards() {
		ArrayList<GoodsStandard> datas = new ArrayList<GoodsStandard>();
		// Names run from 商品0 to 商品4, but all five share goodsId "7947".
		for (int i = 0; i < 5; i++) {
			GoodsStandard goods = new GoodsStandard();
			goods.aliasName = "商品" + i;
			goods.goodsId = "7947";
			datas.add(goods);
		}
		return datas;
	}

	public static ArrayList<Goods> getGoodsList() {
		ArrayList<Goods> datas = new ArrayList<Goods>();
		for (int i = 0; i < 5; i++) {
			Goods goods = new Goods();
			goods.goodsName = "商品" + i;
			datas.add(goods);
		}
		return datas;
	}
	
	public static ArrayList<Goods> getSampleGoodsList() {
		ArrayList<Goods> datas = new ArrayList<Goods>();
		// Like getGoodsList but with four items, 商品0 to 商品3.
		for (int i = 0; i < 4; i++) {
			Goods goods = new Goods();
			goods.goodsName = "商品" + i;
			datas.add(goods);
		}
		return datas;
	}

	public static ArrayList<Banner> getBanners() {
		ArrayList<Banner> datas = new ArrayList<Banner>();
		// Four banners left with default field values.
		for (int i = 0; i < 4; i++) {
			Banner banner = new Banner();
			datas.add(banner);
		}
		return datas;
	}

	/**
	 * Six filter labels, in display order.
	 */
	public static ArrayList<String> getFilterItems() {
		ArrayList<String> datas = new ArrayList<String>();
		datas.add("价格区间");
		datas.add("品牌");
		datas.add("口味");
		datas.add("工艺");
		datas.add("颜色");
		datas.add("产地");
		return datas;
	}

	public static ArrayList<DeliveryAddress> getDeliveryAddresses() {
		ArrayList<DeliveryAddress> datas = new ArrayList<DeliveryAddress>();
		// Four identical addresses.
		for (int i = 0; i < 4; i++) {
			DeliveryAddress consignee = new DeliveryAddress();
			consignee.addr = "18栋507";
			consignee.name = "张三";
			consignee.tel = "13900000000";
			datas.add(consignee);
		}
		return datas;
	}

	public static ArrayList<Orderform> getOrderforms() {
		ArrayList<Orderform> datas = new ArrayList<Orderform>();
		for (int i = 0; i < 4; i++) {
			Orderform orderform = new Orderform();
			orderform.status = 1;
			orderform.orderCode = "9845";
            // Each order gets its own new list from getShoppingcartGoods, so four orders hold
            // twenty separate goods objects.
            orderform.goodsList = SampleData.getShoppingcartGoods();
			datas.add(orderform);
		}
		return datas;
	}
	
	public static LaundryOrderformListResponse getLaundryOrderformList() {
	    LaundryOrderformListResponse temp = new LaundryOrderformListResponse();
        // LundryOrderformResponseData is an inner class, so it must be created through the
        // enclosing response instance.
        temp.data = temp.new LundryOrderformResponseData();
        temp.data.list = new ArrayList<>();
        // The count is 16 * 2 = 32, while the loop below adds 16 entries.
        temp.data.count = 16 * 2;

        // Each entry starts from the createLaundryOrder template and then has its per-index fields
        // overwritten; it is added before it is changed, which works because the list holds the
        // same reference.
        for (int i = 0; i < 16; i++) {
            LaundryOrderfrom laundryOrderfrom = createLaundryOrder();
            temp.data.list.add(laundryOrderfrom);
            // For example, i = 0 gives "12345675750" and i = 15 gives "123456757515".
            laundryOrderfrom.orderCode = "1234567575" + i;
            laundryOrderfrom.consigneeTel = "1880000000" + i;
            // The seconds are i written twice: i = 3 gives "33" and i = 12 gives "1212".
            laundryOrderfrom.addTime = "2015-05-07 12:25:" + i + i;
            // Amounts run from 12 for i = 0 up to 27 for i = 15.
            laundryOrderfrom.receivedMoney = i + 12;
        }
        // Entries 0 to 8 get statuses 1 to 8, with both 7 and 8 set to 8, while entries 9 to 15
        // keep the template's status 3.
        temp.data.list.get(0).status = 1;
        temp.data.list.get(0).statusTxt = "正在处理";
        // Entries 0 and 1 have a null goods list, unlike every other entry.
        temp.data.list.get(0).goodsList = null;

        temp.data.list.get(1).status = 2;
        temp.data.list.get(1).statusTxt = "取件中";
        temp.data.list.get(1).goodsList = null;
            
        temp.data.list.get(2).status = 3;
        temp.data.list.get(2).statusTxt = "待付款";
        
        temp.data.list.get(3).status = 4;
        temp.data.list.get(3).statusTxt = "已取件";
        
        temp.data.list.get(4).status = 5;
        temp.data.list.get(4).statusTxt = "正在清洗";
        
        temp.data.list.get(5).status = 6;
        temp.data.list.get(5).statusTxt = "等待送回";
        
        temp.data.list.get(6).status = 7;
        temp.data.list.get(6).statusTxt = "送回中";
        
        temp.data.list.get(7).status = 8;
        temp.data.list.get(7).statusTxt = "已完成";
        
        temp.data.list.get(8).status = 8;
        temp.data.list.get(8).statusTxt = "已完成";
        
	    return temp;
	}
	
	/**
	 * Template order with status 3 and money 100; each call gets its own list of five clothes from
	 * getCloths.
	 */
	public static LaundryOrderfrom createLaundryOrder(){
        LaundryOrderfrom orderform = new LaundryOrderfrom();
        orderform.status = 3;
        orderform.statusTxt = "正在收衣";
        orderform.paymentMethodType = 1;
        orderform.money = 100;
        orderform.orderCode = "12345675756";
        orderform.consigneeCellName = "广东省广州市暨南大学";
        orderform.consigneeAddr = "真如5栋";
        orderform.consigneeTel = "13900000001";
        orderform.consigneeName = "李四";

        orderform.goodsList = getCloths();
        
        return orderform;
    }
	
	public static ArrayList<GoodsTag> getGoodsTags() {
		ArrayList<GoodsTag> datas = new ArrayList<GoodsTag>();
		// The loop runs once, so the list holds a single tag.
		for (int i = 0; i < 1; i++) {
			GoodsTag tag = new GoodsTag();
			tag.tagType = 1;
			tag.txt = "促销";
			datas.add(tag);
		}
		return datas;
	}

	public static ArrayList<DeliveryTimeInfo> getDeliveryTimeInfos() {
		ArrayList<DeliveryTimeInfo> datas = new ArrayList<DeliveryTimeInfo>();
		// Four entries left with default field values.
		for (int i = 0; i < 4; i++) {
			DeliveryTimeInfo orderform = new DeliveryTimeInfo();
			datas.add(orderform);
		}
		return datas;
	}

	public static UserRegisterRewardInfo getRegisterRewardInfo() {
    	UserRegisterRewardInfo data = new UserRegisterRewardInfo();
    	
    	data.regType = 1;
    	// The coupon and tips holders come from the make methods first, and only then are their
    	// text fields set on the returned objects.
    	data.coupon = data.makeCoupon();
        data.coupon.couponTxt = "满10元减8元优惠券";
        
    	data.couponTips = data.makeCouponTips();
    	data.couponTips.regCouponTxt = "恭喜您获取30块优惠券";
    	data.couponTips.remindTxt = "还可以领取新有用优惠2选1";
    	data.couponImgUrl = "http://www.store.example/Public/images/special/youhuiquan2910/youhuiquan2910.png";
        return data;
    }
}
