/*
 * Display settings for an image widget: a type, outer width and height, a separate image width and
 * height, a background colour and optional right and bottom divider lines. It does not extend
 * BaseNode, so it has no margin, padding or relation key.
 */
package com.ixtemex.android.home.dynamicpage.model;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * ImageWidget数据类
 */
public class ImageNode {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    private int type;
    private float width;
    private float height;
    /**
     * The image's own size, kept apart from the outer width and height.
     */
    private float imageWidth;
    private float imageHeight;
    /**
     * Holds 0, which equals Color.TRANSPARENT, until setBgColor runs.
     */
    private int bgColor;
    /**
     * Both dividers stay null until set.
     */
    private LineDivider rightDivider;
    private LineDivider bottomDivider;

    public LineDivider getRightDivider() {
        return rightDivider;
    }

    public LineDivider getBottomDivider() {
        return bottomDivider;
    }

    public void setRightDivider(LineDivider rightDivider) {
        this.rightDivider = rightDivider;
    }

    public void setBottomDivider(LineDivider bottomDivider) {
        this.bottomDivider = bottomDivider;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getType() {
        return type;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * Empty or unparsable text gives Color.TRANSPARENT; the parse exception is swallowed, as in
     * BaseNode.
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
}
