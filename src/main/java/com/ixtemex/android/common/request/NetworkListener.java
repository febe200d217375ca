/*
 * Callback that NetworkMonitor invokes with the active network info, which may be null.
 */
package com.ixtemex.android.common.request;

import android.net.NetworkInfo;

public interface NetworkListener
{
	public void onNetworkChanged(NetworkInfo info);
}
