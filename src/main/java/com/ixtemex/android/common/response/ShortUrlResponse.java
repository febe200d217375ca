package com.ixtemex.android.common.response;

/** 
 * @ClassName ShortUrlResponse 
 * @Description 短连接返回
 */
public class ShortUrlResponse extends BaseResponse<ShortUrlResponse.ShortUrlResponseData> {

	/**
	 * The payload holds only the short form of a link.
	 */
	private static final long serialVersionUID = -977357248634838177L;

	/** 
	 * @ClassName ShortUrlResponseData 
	 * @Description 短连接数据
	 */
	public class ShortUrlResponseData{
		
		// Short url of long url
		public String shortUrl;
	}
}
