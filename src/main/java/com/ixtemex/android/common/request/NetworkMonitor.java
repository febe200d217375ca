/*
 * Watches connectivity changes from construction until stop is called, forwarding the active
 * network's info to one listener each time.
 */
package com.ixtemex.android.common.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

//监听网络状态改变
public class NetworkMonitor
{
	private Context context;
	private NetworkListener listener;
	public NetworkMonitor(Context context, NetworkListener listener)
	{
		this.context = context;
		this.listener = listener;
		register();
	}
	private void register()
	{
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(receiver, mFilter);
	}
	private void unregister()
	{
		if (receiver != null)
		{
			context.unregisterReceiver(receiver);
		}
	}
	
	public void stop()
	{
		unregister();
		// Clearing the field makes a second stop skip unregisterReceiver, which throws
		// IllegalArgumentException for a receiver that is not registered.
		receiver = null;
	}
	
	/**
	 * Field initializers run before the constructor body, so this receiver already exists when the
	 * constructor calls register.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION))
			{
				ConnectivityManager connectivityManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				// Null when no network is active; the listener still receives it, so listeners
				// must accept null.
				NetworkInfo info = connectivityManager.getActiveNetworkInfo();
				if(listener != null) {
					listener.onNetworkChanged(info);
				}
				if (info != null && info.isAvailable())
				{
					info.getTypeName();
				}
			}
		}

	};
	
}
