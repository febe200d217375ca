/*
 * Divider settings read by DDividerView: a colour and a flag for using its fixed default
 * thickness.
 */
package com.ixtemex.android.home.dynamicpage.model;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * 分割线
 */
public class DividerNode extends BaseNode {
    //是否采用默认高度
    private boolean useDefaultHeight;
    //分割线颜色
    private int color;

    public boolean isUseDefaultHeight() {
        return useDefaultHeight;
    }

    /**
     * Only exactly 1 sets the flag; 0, 2 or any other value leaves it false.
     */
    public void setUseDefaultHeight(int useDefaultHeight) {
        this.useDefaultHeight = useDefaultHeight == 1;
    }

    public int getColor() {
        return color;
    }

    /**
     * Empty or invalid text falls back to transparent.
     */
    public void setColor(String color) {
        if(TextUtils.isEmpty(color)){
            this.color=Color.TRANSPARENT;
        }else {
            try {
                this.color=Color.parseColor(color);
            }catch (Exception e){
                this.color=Color.TRANSPARENT;
            }
        }
    }
}
