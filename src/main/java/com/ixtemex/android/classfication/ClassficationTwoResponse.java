/*
 * Adds only a fixed serialVersionUID to ClassficationResponse, giving level-two replies their own
 * type.
 */
package com.ixtemex.android.classfication;

import com.ixtemex.android.common.response.ClassficationResponse;

public class ClassficationTwoResponse extends ClassficationResponse {

	private static final long serialVersionUID = 572245332028576441L;

}
