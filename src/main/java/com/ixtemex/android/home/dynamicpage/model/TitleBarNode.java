/*
 * Describes a title bar module: background image, name, key, type, display style, an indicator
 * flag and request parameters as a map and as raw text. DTitleBarView picks its style view from
 * the style and uses the key when reporting clicks.
 */
package com.ixtemex.android.home.dynamicpage.model;

import java.util.HashMap;

/**
 * TitleBar数据类
 */
public class TitleBarNode extends BaseNode {
    public static final String DEFAULT_VALUE = "0";
    private String bgImage;
    private String name;
    private String key;
    private HashMap<String, String> params;
    private String paramsString;
    private String type;
    private int style;
    private boolean indicator;


    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }


    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    /**
     * Any non-zero value turns the indicator on.
     */
    public void setIndicator(int indicator) {
        this.indicator = indicator != 0;
    }

    public boolean isIndicator() {
        return indicator;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * DTitleBarView gives styles 2 and 3 their own views, and style 2 gets a countdown that
     * refreshes the node at zero; other values use style one.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public int getStyle() {
        return style;
    }

    public void setParamsString(String paramsString) {
        this.paramsString = paramsString;
    }

    public String getParamsString() {
        return paramsString;
    }
}
