/*
 * Reply whose data is a list of City entries, each exposing an id, name and default flag.
 */
package com.ixtemex.android.common.response;

import com.ixtemex.android.common.entity.area.City;

import java.util.ArrayList;

/*
 * 获取城市列表
 */
public class CityResponse extends BaseResponse<ArrayList<City>> {

	private static final long serialVersionUID = 2960298449450239849L;
}
