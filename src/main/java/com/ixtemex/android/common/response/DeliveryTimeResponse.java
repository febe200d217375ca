/*
 * Reply whose data lists DeliveryTimeInfo slots along with booking range, error and delay texts
 * and a quick-delivery flag.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.DeliveryTimeInfo;

import java.util.ArrayList;

public class DeliveryTimeResponse extends BaseResponse<DeliveryTimeResponse.DeliveryTimeData> {

	private static final long serialVersionUID = 2526494094830352541L;

	public class DeliveryTimeData{

		public String bookingRangeTxt;
		public int isQuickDelivery;
		public String errTxt;
		public String orderDelayTxt;
		public ArrayList<DeliveryTimeInfo> list;

		/**
		 * Only the value 1 counts as quick delivery; 0 or any other value gives false.
		 */
		public boolean isQuickDelivery() {
			return isQuickDelivery == 1;
		}
	}

}
