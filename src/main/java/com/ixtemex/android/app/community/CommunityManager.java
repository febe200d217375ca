/*
 * Single shared ListenerHub for Community values, created on the first getInstance call; the
 * private constructor keeps other code from making more.
 */
package com.ixtemex.android.app.community;

import com.ixtemex.android.app.ListenerHub;
import com.ixtemex.android.common.dao.Community;

public class CommunityManager extends ListenerHub<Community>{
	private static CommunityManager instance;
	
	private CommunityManager(){
		
	}
	
	public static CommunityManager getInstance(){
		if(instance == null){
			instance = new CommunityManager();
		}
		return instance;
	}
}
