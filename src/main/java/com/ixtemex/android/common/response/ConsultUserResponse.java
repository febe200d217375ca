/*
 * Reply whose data is a list of Comment entries together with an int total.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.Comment;

import java.util.ArrayList;

public class ConsultUserResponse extends
		BaseResponse<ConsultUserResponse.ConsultData> {

	private static final long serialVersionUID = -1604543234714195508L;

	public class ConsultData {
		public int total;
		public ArrayList<Comment> list;
	}

}
