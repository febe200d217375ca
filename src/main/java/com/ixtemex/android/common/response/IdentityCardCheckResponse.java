/*
 * Reply whose data reports an identity-card check; isValid turns the package-private int into a
 * boolean, true only for 1.
 */
package com.ixtemex.android.common.response;

public class IdentityCardCheckResponse extends BaseResponse<IdentityCardCheckResponse.IdentityCardCheckData> {

	private static final long serialVersionUID = -2550262492276578685L;
	
	public class IdentityCardCheckData{
		
		int isValid;	//0表示不成功，1表示成功
		public boolean isValid(){
			return isValid == 1;
		}
	}

}
