/*
 * Turns a URI's query string into a name-to-value map and opens the home page with that map as
 * JSON. It can also copy such a map into a Banner's String fields by reflection. parseQuery feeds
 * toJson in openUriPage, and any failure there is swallowed.
 */
package com.ixtemex.android.banner;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.evrozo.framework.core.util.JsonUtil;
import com.ixtemex.android.app.web.WebOpenPageType;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.util.PageNavigator;

import java.lang.reflect.Field;
import java.util.HashMap;

public class BannerUrlUtil {
	

	public static void openUriPage(Context context,Uri uri) {
		try {
			// For "a=1&b=2" the map is {a=1, b=2}, its JSON goes to the home page with the
			// coupon-list code, and an empty map gives "" so nothing opens.
			String querystr = uri.getQuery();
			if (!TextUtils.isEmpty(querystr)) {
				HashMap<String,String> hql=parseQuery(querystr, "&", "=");
				String bjson= toJson(hql);
				if(!TextUtils.isEmpty(bjson)) {
					PageNavigator.openHomePageFromExternal(context,WebOpenPageType.Fragment_Coupon_List,bjson);
				}
			}
		} catch (Exception e) {
		}
	    
	}
	
	/**
	 * 用参数中同名的值填充Banner的字符串字段
	 * 
	 * @param params
	 * @return 参数为空时返回null
	 */
	public static Banner toBanner(HashMap<String, String> params) {
		Banner banner = null;
		if (params.size() > 0) {
			banner = new Banner();
			try {
				// getFields lists only public fields, including inherited ones; only String-typed
				// fields whose name has a non-empty value are set, and a reflection error stops
				// filling and returns the banner as filled so far.
				Field[] dfields = Banner.class.getFields();
				for (int i = 0; i < dfields.length; i++) {
					Field fd = dfields[i];
					if (fd != null && !TextUtils.isEmpty(fd.getName())) {
						String value = params.get(fd.getName());
						if (!TextUtils.isEmpty(value)) {
							if (fd.getType() == String.class) {
								fd.set(banner, value);
							}
						}
					}
				}
			} catch (Exception e) {

			}
		}
		return banner;
	}

	/**
	 * Returns "" for a null or empty map.
	 */
	public static String toJson(HashMap<String, String> params) {
		String json = "";
		if (params != null && params.size() > 0) {
			json = JsonUtil.toJson(params);
		}
		return json;
	}

	/**
	 * Returns null when any argument is empty or parsing fails.
	 */
	public static HashMap<String,String> parseQuery(String decomposeStr, String split,
			String indexOfStr) {
		HashMap<String,String> map = null;
		if (!TextUtils.isEmpty(decomposeStr)
				&& !TextUtils.isEmpty(split) && !TextUtils.isEmpty(indexOfStr)) {
			try {
				String[] querys = decomposeStr.split(split);
				if (querys != null && querys.length > 0) {
					map = new HashMap<String,String>();
					for (int i = 0; i < querys.length; i++) {
						String query = querys[i];
						if(!TextUtils.isEmpty(query)) {
							int index = query.indexOf(indexOfStr);
							// Pieces without the separator, or with an empty name such as "=x",
							// are skipped; the value is everything after the first separator, so
							// "k=a=b" maps k to "a=b", and a repeated name keeps its last value.
							if (index > 0) {
								String name = query.substring(0, index);
								String value = query.substring(index + 1);
								map.put(name, value);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				map = null;
			}
		}

		return map;
	}
	
}
