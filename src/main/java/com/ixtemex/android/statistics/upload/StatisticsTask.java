/*
 * Base for statistics uploads run as a Runnable: run calls sendRequest, which executes the
 * protocol from createProtocol with the collected params and this task's callbacks, then calls
 * onRequestSent. A SimpleResponse reporting success goes through handleResponse to
 * onResponseReceived. Errors and thrown exceptions are dropped silently. The protocol is fixed
 * when the object is constructed.
 */
package com.ixtemex.android.statistics.upload;

import android.content.Context;

import com.evrozo.framework.core.network.error.RequestError;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;
import com.ixtemex.android.IxtemexApplication;
import com.ixtemex.android.common.response.SimpleResponse;

import java.util.LinkedHashMap;

/**
 * 统计请求的抽象类
 * 
 */
public abstract class StatisticsTask implements Runnable {

    /**
     * Each instance has its own map; addParam with an existing key replaces the value but keeps
     * its original position.
     */
    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
    protected SuccessListener<SimpleResponse> responseCallback = new SuccessListener<SimpleResponse>() {
        @Override
        public void onSuccess(SimpleResponse response) {
            // Null or unsuccessful responses are ignored, and exceptions from the response hooks
            // are swallowed.
            if (response != null && response.isSuccess()) {
                try {
                    handleResponse();
                } catch (Exception e) {
                }
            }
        }
    };
    /**
     * Request errors are ignored, so a failure looks the same to the task as no reply at all.
     */
    ErrorListener errorCallback = new ErrorListener() {
        @Override
        public void onError(int errorcode, RequestError error) {
        }
    };
    Context context = IxtemexApplication.getInstance();
    /**
     * This initializer runs during construction, before any subclass fields are set, so an
     * overriding createProtocol must not rely on them.
     */
    DeviceParamsRequest protocol = createProtocol();

    protected Context getContext() {
        return context;
    }

    /**
     * 添加请求参数
     *
     * @param key   请求参数的key
     * @param value 请求參数的value
     */
    public void addParam(String key, String value) {
        params.put(key, value);
    }

    /**
     * 返回请求参数
     *
     * @return 请求参数LinkedHashMap<String, String>
     */
    protected LinkedHashMap<String, String> getParams() {
        return params;
    }

    public boolean isEnabled() {
        return true;
    }

    @Override
    public void run() {
        // Exceptions from sendRequest are swallowed, so a failing task ends quietly.
        try {
            sendRequest();
        } catch (Exception e) {
        }
    }

    void sendRequest() {
        // With a null protocol nothing is sent, yet onRequestSent still runs.
        if (protocol != null) {
            protocol.execute(
                    IxtemexApplication.getInstance(), getParams(),
                    responseCallback, errorCallback);
        }
        onRequestSent();
    }

    /**
     * 请求发出后处理
     */
    protected void onRequestSent() {
    }

    void handleResponse() {
        onResponseReceived();
    }

    /**
     * 返回数据处理
     */
    protected void onResponseReceived() {
    }

    protected DeviceParamsRequest createProtocol() {
        // Returning null here means a task that does not override this sends nothing.
        return null;
    }
}
