/*
 * Describes one backend environment by its main, wallet and statistics addresses, and tracks the
 * environment in use in the static field current. The isXHost checks look up a registered host by
 * key in hosts and compare its main address with current's. ApiUrls uses these addresses to build
 * URLs, and EncryptedRequest uses the checks to pick an encryption key.
 */
package com.ixtemex.android.common.request;

import java.util.HashMap;
import java.util.Map;

public class ServerHost {
    
    private static final String KEY_DEFAULT = "0011";
    //演示用服务器
    private static final String KEY_TEST = "0012";
    //预览用服务器
    private static final String KEY_PREVIEW = "0013";
    private static final String KEY_LOCAL = "0014";
    
    
    public String name;                 //服务器名称
    private String url;                 //服务器地址
    private String paySystemUrl;        //钱包地址
    private String statisticUrl;        //统计系统Host
    private String key;
    
    /**
     * Starts empty, so until entries are registered under the keys above, every isXHost check
     * returns false.
     */
    public static Map<String, ServerHost> hosts = new HashMap<String, ServerHost>();
    
    /**
     * Defaults to the host built by the no-argument constructor. ApiUrls.setHost replaces it and
     * rebuilds the URLs.
     */
    public static ServerHost current = new ServerHost();
    
    /**
     * 适用于外网的正式服务器
     */
    public ServerHost() {
        this("外网正式服务器", "http://www.shop.example",
                "https://fund.shop.example", "http://newbiapi.acme.example", KEY_DEFAULT);
    }
    
    
    public ServerHost(String name, String url, String paySystemUrl, String statisticUrl, String key) {
        this.name = name;
        this.url = url;
        this.paySystemUrl = paySystemUrl;
        this.statisticUrl = statisticUrl;
        this.key = key;
    }
    
    
    public String getUrl() {
        return url;
    }
    
    public String getPaySystemUrl() {
        return paySystemUrl;
    }

    public String getStatisticUrl() {
        return statisticUrl;
    }

    public static ServerHost getHost(String key) {
        return hosts.get(key);
    }

    /**
     * 当前host是否正式服务器
     * @return
     */
    public static boolean isDefaultHost(){
        boolean result = false;
        ServerHost host = getHost(KEY_DEFAULT);
        if(host == null){
            result = false;
        }else{
            // Compares only the main addresses, so a host with the same url but a different wallet
            // or statistics address still counts as the default. The test and preview checks below
            // work the same way.
            result = current.getUrl().equals(host.getUrl());
        }
        return result;
    }

    /**
     * 是不是测试服务器
     * @return
     */
    public static boolean isTestHost(){
        boolean result = false;
        ServerHost host = getHost(KEY_TEST);
        if(host == null){
            result = false;
        }else{
            result = current.getUrl().equals(host.getUrl());
        }
        return result;
    }

    public static boolean isPreviewHost() {
        boolean result = false;
        ServerHost host = getHost(KEY_PREVIEW);
        if(host == null){
            result = false;
        }else{
            result = current.getUrl().equals(host.getUrl());
        }
        return result;
    }
}
