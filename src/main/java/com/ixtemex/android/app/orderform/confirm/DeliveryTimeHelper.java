/*
 * Picks a default delivery day and time from a DeliveryTimeData response. selectFirstAvailable
 * walks the days in order and stores the first enabled time, together with the day that owns it.
 * When the showQuickDelivery flag is on and the response reports quick delivery, the first day's
 * list first gets an immediate entry at its front. resolveSelection sets the flag and then runs
 * the scan, and the two getters read back the stored pick.
 */
package com.ixtemex.android.app.orderform.confirm;

import com.ixtemex.android.common.entity.DeliveryDate;
import com.ixtemex.android.common.entity.DeliveryTime;
import com.ixtemex.android.common.entity.DeliveryTimeInfo;
import com.ixtemex.android.common.response.DeliveryTimeResponse;

import java.util.ArrayList;

/**
 * 配送时间选择辅助类
 * 
 */
public class DeliveryTimeHelper {

	/**
	 * 快速送达类型常量
	 *
	 */
	public class QuickDeliveryConstants{
		/**
		 * The immediate entry built in selectFirstAvailable takes its id, label and status from
		 * these constants.
		 */
		public static final String LABEL_DELIVER_NOW = "立即送达";
		public static final String LABEL_RUSH_DELIVERY = "立即上门";
		public static final String STATUS_ENABLED = "1";
		public static final String ID_IMMEDIATE = "-1";
	}
	
	
	private DeliveryDate deliveryDate;//选中配送日期
	private DeliveryTime deliveryTime;//选中配送时间
	
	private boolean showQuickDelivery = false;//是否显示快速上门 是否显示快速送达
	
	/**
	 * 获取选中配送日期
	 */
	public DeliveryDate getDeliveryDate(){
		
		return deliveryDate;
	}
	
	/**
	 * 获取选中配送时间
	 */
	public DeliveryTime getDeliveryTime(){
		
		return deliveryTime;
	}
	
	/**
	 * 设置是否显示立即配送
	 */
	public void setShowQuickDelivery(boolean showQuickDelivery){
		
		this.showQuickDelivery = showQuickDelivery;
	}
	
	/**
	 * 选择可选中时间
	 * @param deliverydate
	 */
	public void selectFirstAvailable(DeliveryTimeResponse.DeliveryTimeData deliverydate){
		
		if(deliverydate != null){
			
			if(deliverydate.list != null){
				
				for(int i = 0; i < deliverydate.list.size(); i++){

					DeliveryTimeInfo deliverydatetime = deliverydate.list.get(i);
					
					if (deliverydatetime.timeList != null) {
						
						if(i == 0 && deliverydate.isQuickDelivery() && showQuickDelivery){
							
							DeliveryTime specdtime = new DeliveryTime();
							specdtime.deliveryTimeId = QuickDeliveryConstants.ID_IMMEDIATE;
		 					specdtime.timeName = QuickDeliveryConstants.LABEL_RUSH_DELIVERY;
		 					specdtime.status = QuickDeliveryConstants.STATUS_ENABLED;
		 					
		 					// The response's list is changed in place: [a, b] becomes [immediate,
		 					// a, b]. Each call that takes this branch adds one more immediate
		 					// entry.
		 					ArrayList<DeliveryTime> tmpTimeList = (ArrayList<DeliveryTime>) deliverydatetime.timeList.clone();
		 					deliverydatetime.timeList.clear();
		 					deliverydatetime.timeList.add(specdtime);
		 					deliverydatetime.timeList.addAll(tmpTimeList);
						}
	 					
	 					// A pick is made only while both fields are null. So the first enabled
	 					// time wins, later matches are ignored, and a second call keeps the
	 					// earlier pick.
	 					for (DeliveryTime tmpTime : deliverydatetime.timeList) {
							
	 						//如果时间和日期都未选择 时间可用 才执行
							if(deliveryDate == null && deliveryTime == null && tmpTime != null && tmpTime.isEnable()){

								deliveryDate = new DeliveryDate(deliverydatetime.deliveryDate, deliverydatetime.deliveryDateTxt);
								deliveryTime = tmpTime;
							}
						}
					}
				}			
			}	
		}
	}
	
	/**
	 * 选择第一个可选时间点
	 * @param showQuickDelivery 外部是否显示立即配送
	 * @param deliverydate 数据集合
	 */
	public void resolveSelection(boolean showQuickDelivery,DeliveryTimeResponse.DeliveryTimeData deliverydate){

		this.showQuickDelivery = showQuickDelivery;
		selectFirstAvailable(deliverydate);
	}
	
}
