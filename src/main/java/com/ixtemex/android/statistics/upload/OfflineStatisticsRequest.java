/*
 * Sends statistics that survive lack of network. When offline, sendRequest appends the task's
 * params to a cache file named after the lowercased class name and sends nothing. When online, it
 * replays each cached map through a fresh protocol, then sends the current request. The first
 * successful response deletes the cache file.
 */
package com.ixtemex.android.statistics.upload;

import com.evrozo.framework.core.util.FileUtil;
import com.evrozo.framework.core.util.NetworkUtil;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.constants.StoragePaths;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 支持离线请求的上报Request
 * 
 * 无网络时将当前请求参数保存为离线缓存; 有网络时先补发离线缓存, 再上报当前请求. 收到成功响应后删除离线缓存
 * 
 */
public abstract class OfflineStatisticsRequest extends StatisticsTask {
	/**
	 * 该type标识确保针对同一操作触发的, 不同实例的同一{@link StatisticsTask}子实现类的对象的
	 * getTypeName()返回将得到相同的值
	 */
	protected String getTypeName() {
		// The lowercased simple class name, so an instance of a subclass named FooRecord uses
		// "foorecord", and instances of the same subclass share one cache file.
		return this.getClass().getSimpleName().toLowerCase();
	}

	/**
	 * 缓存文件的存放路径, 取决于getTypeName()[该type标识确保针对同一操作触发的, 不同实例的同一StatisticsTask
	 * 子实现类的对象的getTypeName()返回将得到相同的值]
	 */
	private String getCacheFilePath() {
		// Directory and type name are concatenated directly, with no separator added here.
		return StoragePaths.statisticDir + getTypeName();
	}

	@Override
	void sendRequest() {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            // No request goes out and onRequestSent is not called on this path.
            OfflineCacheStore.saveOfflineCache(getCacheFilePath(), getParams());
        } else {
            ArrayList<LinkedHashMap<String, String>> offlineCacheList = OfflineCacheStore
                    .loadOfflineCache(getCacheFilePath());
            if (offlineCacheList != null) {
                for (HashMap<String, String> params : offlineCacheList) {
                    // Each cached map gets its own protocol from createProtocol and reuses this
                    // task's callbacks; if createProtocol returns null, that entry is skipped but
                    // stays in the file.
                    final DeviceParamsRequest offlineProtocl = createProtocol();
                    if (offlineProtocl != null) {
                        offlineProtocl.execute(
                                IxtemexApplication.getInstance(), params,
                                responseCallback, errorCallback);
                    }
                }
            }
            // The current request is sent after all the replays are started.
            super.sendRequest();
        }
	}

	@Override
	protected void onResponseReceived() {
		super.onResponseReceived();
		// Runs on the first successful response, whether to a replayed entry or to the current
		// request, and removes every cached entry at once.
		FileUtil.delete(getCacheFilePath());
	}

}
