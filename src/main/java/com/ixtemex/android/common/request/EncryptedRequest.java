/*
 * Packs all caller parameters into one encrypted field named q and sends it as POST alongside the
 * default signing params. The encryption key is chosen by which server is current.
 */
package com.ixtemex.android.common.request;

import android.content.Context;

import com.ixtemex.android.common.util.RsaUtil;
import com.ixtemex.android.common.util.RequestSigner;
import com.evrozo.framework.core.network.listener.ErrorListener;
import com.evrozo.framework.core.network.listener.SuccessListener;

import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 所有请求的参数都进行加密处理<br>
 * 所有请求<b>都是POST，有些需要自定义</b>
 */
public abstract class EncryptedRequest<T> extends BaseRequest<T> {
    
    @Override
    protected int maxRetries() {
        // 1 is Volley's POST method, passed on through BaseRequest.createRequest2.
        return 1;
    }

    @Override
    protected boolean useDefaultParams() {
        // Default params are turned off here because execute already puts them into the outgoing
        // map itself.
        return false;
    }

    @Override
    public void execute(Context context, HashMap<String, String> requestParams,
            SuccessListener<T> successListener, ErrorListener erorrListener) {

        HashMap<String, String> params = RequestSigner.getDefaultParams(context);
        StringBuilder requestString = new StringBuilder();
        // Builds key=value& pairs with a trailing '&', skipping null values and without
        // URL-encoding, so {a=1} gives "a=1&". Empty or null input gives an empty string, and the
        // pair order follows HashMap iteration.
        if(requestParams != null && requestParams.size() > 0){
            Set<Entry<String, String>> entries = requestParams.entrySet();
            for (Entry<String, String> entry : entries) {
                if(entry.getValue() != null){
                    requestString.append(entry.getKey());
                    requestString.append('=');
                    requestString.append(entry.getValue());
                    requestString.append('&');
                }
            }
        }
        String requestStringEncrypyt = requestString.toString();
        //加密
        if(ServerHost.isDefaultHost() || ServerHost.isTestHost()){
            requestStringEncrypyt = RsaUtil.encryptByKeyA(requestStringEncrypyt);
        }else if(ServerHost.isPreviewHost()){
            requestStringEncrypyt = RsaUtil.encryptByKeyB(requestStringEncrypyt);
        }
        params.put("q", requestStringEncrypyt);
        super.execute(context, params, successListener, erorrListener);
    }
    
}
