/*
 * Request typed to BannerResponse whose parseHost returns the key home_page_classfication. The
 * public constants give callers the classification ids 23, 26, 28, 30, 31 and 35 as strings.
 */
package com.ixtemex.android.home;

import com.ixtemex.android.common.request.BaseRequest;
import com.ixtemex.android.common.response.BannerResponse;

public class HomeClassificationRequest extends BaseRequest<BannerResponse> {

	public static final String CLASSIFICATION_ID_23 = "23";
	public static final String CLASSIFICATION_ID_26 = "26";
	public static final String CLASSIFICATION_ID_28 = "28";
	public static final String CLASSIFICATION_ID_30 = "30";
	public static final String CLASSIFICATION_ID_31 = "31";
	public static final String CLASSIFICATION_ID_35 = "35";

	@Override
	protected String parseHost() {
		return "home_page_classfication";
	}
}
