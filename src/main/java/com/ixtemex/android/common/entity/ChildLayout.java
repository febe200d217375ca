/*
 * Plain data holder for one cell of a dynamic page layout, filled field by field and read by the
 * drawing code. Values are stored as given; only the background color and the divider flags are
 * converted, on the way in or out. The nested Timer carries the countdown's colors, font size,
 * margins, item size and alignment strings, with no checks on their values.
 */
package com.ixtemex.android.common.entity;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * One absolutely placed cell of a dynamic-page grid: position, size, background, dividers and an
 * optional countdown timer style (sizes already scaled to pixels).
 */
public class ChildLayout {
    private float x;
    private float y;
    private float width;
    private float height;
    /**
     * Holds a parsed ARGB int, not text; setBgcolor does the conversion.
     */
    private int bgcolor;
    // 1 shows the divider, 0 hides it
    private int hasbottomdivider;
    /**
     * Same 1/0 meaning as hasbottomdivider; any value other than 1 hides it.
     */
    private int hasrightdivider;
    /**
     * Null until setTimer is called.
     */
    private Timer timer;

    /**
     * Style of the countdown drawn inside a cell.
     */
    public static class Timer {
        private int fontcolor;
        private float fontsize;
        private int itemcolor;
        // left, top, right, bottom
        private float[] margin;
        private float itemwidth;
        private float itemheight;
        /**
         * Alignment kept as the raw text given; this class does not check its values.
         */
        private String horizontaldirection;
        private String verticaldirectrion;

        public int getFontcolor() {
            return fontcolor;
        }

        public void setFontcolor(int fontcolor) {
            this.fontcolor = fontcolor;
        }

        public float getFontsize() {
            return fontsize;
        }

        public void setFontsize(float fontsize) {
            this.fontsize = fontsize;
        }

        public int getItemcolor() {
            return itemcolor;
        }

        public void setItemcolor(int itemcolor) {
            this.itemcolor = itemcolor;
        }

        public float[] getMargin() {
            // Returns the array itself, so changes by the caller alter this Timer's margins.
            return margin;
        }

        public void setMargin(float[] margin) {
            this.margin = margin;
        }

        public float getItemwidth() {
            return itemwidth;
        }

        public void setItemwidth(float itemwidth) {
            this.itemwidth = itemwidth;
        }

        public float getItemheight() {
            return itemheight;
        }

        public void setItemheight(float itemheight) {
            this.itemheight = itemheight;
        }

        public String getHorizontaldirection() {
            return horizontaldirection;
        }

        public void setHorizontaldirection(String horizontaldirection) {
            this.horizontaldirection = horizontaldirection;
        }

        public String getVerticaldirectrion() {
            return verticaldirectrion;
        }

        public void setVerticaldirectrion(String verticaldirectrion) {
            this.verticaldirectrion = verticaldirectrion;
        }
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getBgcolor() {
        return bgcolor;
    }

    /**
     * Empty or unparsable color text gives transparent.
     */
    public void setBgcolor(String color) {
        // Reset first so every call replaces the previous color, even when the new text is empty
        // or invalid.
        bgcolor = Color.TRANSPARENT;
        if (!TextUtils.isEmpty(color)) {
            try {
                // "#FF0000" gives opaque red, 0xFFFF0000, and an "#AARRGGBB" form also sets the
                // alpha.
                bgcolor = Color.parseColor(color);
            } catch (IllegalArgumentException e) {
                // stays transparent
            }
        }
    }

    public boolean hasbottomdivider() {
        // Only exactly 1 counts; values such as 2 or -1 hide the divider just like 0.
        return hasbottomdivider == 1;
    }

    /**
     * Stores the raw int; its meaning is decided in hasbottomdivider.
     */
    public void sethasbottomdivider(int hasbottomdivider) {
        this.hasbottomdivider = hasbottomdivider;
    }

    public boolean hasrightdivider() {
        return hasrightdivider == 1;
    }

    public void sethasrightdivider(int hasrightdivider) {
        this.hasrightdivider = hasrightdivider;
    }

    public Timer getTimer() {
        return timer;
    }

    public void setTimer(Timer timer) {
        this.timer = timer;
    }
}
