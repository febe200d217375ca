/*
 * Holds the box data every page node shares: width, height, four-value margin and padding arrays,
 * a background colour parsed from text, and a relation key. The getters fill gaps, so callers such
 * as DModuleView can read margin and padding indices 0 to 3 and get a non-null key without checks.
 */
package com.ixtemex.android.home.dynamicpage.model;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * 基类
 */
public class BaseNode {
    private float width;
    private float height;
    private float[] margin;
    private float[] padding;
    private int bgColor;
    private String relationKey;

    public float getWidth() {
        return width;
    }

    /**
     * Subtracts left and right padding, indices 0 and 2. For example, width 360 with padding {10,
     * 5, 10, 5} gives 340, and null or short padding leaves the width as it is.
     */
    public float getInnerWidth() {
        float innerWidth = width;
        if (padding != null && padding.length >= 4) {
            innerWidth = innerWidth - padding[0] - padding[2];
        }
        return innerWidth;
    }

    public float getHeight() {
        return height;
    }

    public float[] getMargin() {
        // Null or fewer than four entries yields a new zero array; otherwise the stored array
        // itself is returned.
        if (margin == null || margin.length < 4) {
            return new float[]{0, 0, 0, 0};
        }
        return margin;
    }

    public float[] getPadding() {
        if (padding == null || padding.length < 4) {
            return new float[]{0, 0, 0, 0};
        }
        return padding;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setMargin(float[] margin) {
        this.margin = margin;
    }

    public void setPadding(float[] padding) {
        this.padding = padding;
    }

    /**
     * Empty or unparsable text gives Color.TRANSPARENT instead of an exception.
     */
    public void setBgColor(String color) {
        if (TextUtils.isEmpty(color)) {
            this.bgColor = Color.TRANSPARENT;
        } else {
            try {
                this.bgColor = Color.parseColor(color);
            } catch (Exception e) {
                this.bgColor = Color.TRANSPARENT;
            }
        }
    }

    /**
     * Null becomes an empty string.
     */
    public String getRelationKey() {
        return relationKey != null ? relationKey : "";
    }

    public void setRelationKey(String relationKey) {
        this.relationKey = relationKey;
    }
}
