/*
 * Reply whose data is a single InviteCode object with BaseResponse status fields.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.InviteCode;

public class InviteCodeResonse extends BaseResponse<InviteCode> {

	private static final long serialVersionUID = 7287142000467401972L;

}
