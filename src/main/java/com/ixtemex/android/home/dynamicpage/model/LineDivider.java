/*
 * A line segment with width, height and colour, used for the right and bottom edges of an
 * ImageNode.
 */
package com.ixtemex.android.home.dynamicpage.model;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * 分割线
 */
public class LineDivider {
    private float width;
    private float height;
    /**
     * Stays 0, which is Color.TRANSPARENT, until setColor is called.
     */
    private int color;


    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getColor() {
        return color;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * Unlike the node classes, empty or invalid text falls back to light grey #e6e6e6, not to
     * transparent.
     */
    public void setColor(String color) {
        if (TextUtils.isEmpty(color)) {
            this.color = Color.parseColor("#e6e6e6");
        } else {
            try {
                this.color = Color.parseColor(color);
            } catch (Exception e) {
                this.color = Color.parseColor("#e6e6e6");
            }
        }
    }
}
