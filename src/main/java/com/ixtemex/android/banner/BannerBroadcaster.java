/*
 * One shared broadcaster of Banner events, created lazily so every caller uses the same listener
 * list.
 */
package com.ixtemex.android.banner;

import com.ixtemex.android.common.entity.Banner;

public class BannerBroadcaster extends EventBroadcaster<Banner> {

	private BannerBroadcaster(){
	}
	
	private static BannerBroadcaster instance;
	
	public static BannerBroadcaster getInstance() {
		if(instance==null) {
			instance=new BannerBroadcaster();
		}
		return instance;
	}
}
