/*
 * Reply whose data is a single LimitTime object.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.LimitTime;

public class LimitTimeResponse extends BaseResponse<LimitTime> {
}
