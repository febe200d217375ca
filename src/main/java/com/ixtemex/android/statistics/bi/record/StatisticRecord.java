/*
 * Plain bean for one statistics event. Getters return the stored text, and setters turn ints and
 * maps into text, so a serializer sees only strings. Fields that are never set stay null, except
 * appType, which starts at "1" and has no setter.
 */
package com.ixtemex.android.statistics.bi.record;

import com.ixtemex.android.statistics.util.StatisticsFormatter;

import java.util.LinkedHashMap;

/**
 * One BI event as sent (or cached to disk as JSON): page path trail, event params, session and
 * login details; every value is kept as text.
 */
public class StatisticRecord {
    /**
     * Page the event happened on; previousPath holds the page before it, and the two form the
     * trail.
     */
    private String currentPath;
    private String previousPath;
    // "key:value" pairs joined by commas
    private String params;
    private String sessionId;
    private String pageCount;
    private String login;
    private String loginType;
    private String thirdLogin;
    private String index;
    // kind of client app sending the record
    private String appType = "1";

    public String getCurrentPath() {
        return currentPath;
    }

    public void setCurrentPath(String currentPath) {
        this.currentPath = currentPath;
    }

    public String getPreviousPath() {
        return previousPath;
    }

    public void setPreviousPath(String previousPath) {
        this.previousPath = previousPath;
    }

    public String getParams() {
        return params;
    }

    public void setParams(LinkedHashMap<String, String> params) {
        // The map is formatted once, here, so changes made to it later are not reflected. A
        // LinkedHashMap keeps insertion order for the pairs.
        this.params = StatisticsFormatter.toParamString(params);
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    // "1" logged in, "0" not
    public String isLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getThirdLogin() {
        return thirdLogin;
    }

    public void setThirdLogin(String thirdLogin) {
        this.thirdLogin = thirdLogin;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(int index) {
        // Stored as text, so 3 becomes "3".
        this.index = String.valueOf(index);
    }

    public String getAppType() {
        return appType;
    }
}
