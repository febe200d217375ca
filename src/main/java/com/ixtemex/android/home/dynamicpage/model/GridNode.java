/*
 * Layout settings for a container grid: style type, rows and columns, spacing, an indicator flag
 * and per-child layouts. DContainerView switches on the type to choose the child widget.
 */
package com.ixtemex.android.home.dynamicpage.model;

import com.ixtemex.android.common.entity.ChildLayout;

/**
 * GridWidget类型数据类
 */
public class GridNode {
    /**
     * Style values matched in DContainerView: one and unknown values give the type-1 widget, two
     * and three share a widget, four is the countdown widget and five has its own.
     */
    public static final int STYLE_ONE = 1;
    public static final int STYLE_TWO = 2;
    public static final int STYLE_THREE = 3;
    public static final int STYLE_FOUR = 4;
    public static final int STYLE_FIVE = 5;
    public static final int STYLE_DEFAULT = STYLE_ONE;
    private int type;
    private int columns;
    private int rows;
    private int indicator;
    private float verticalSpacing; // 垂直间隔
    private float horizontalSpacing; //水平间隔
    /**
     * Null until set, and returned as the same array reference.
     */
    private ChildLayout[] childLayouts;

    public ChildLayout[] getChildLayouts() {
        return childLayouts;
    }

    public void setChildLayouts(ChildLayout[] childLayouts) {
        this.childLayouts = childLayouts;
    }

    public int getType() {
        return type;
    }

    public int getColumns() {
        return columns;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public float getVerticalSpacing() {
        return verticalSpacing;
    }

    public void setVerticalSpacing(float verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    public float getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setHorizontalSpacing(float horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getIndicator() {
        return indicator;
    }

    public void setIndicator(int indicator) {
        this.indicator = indicator;
    }

    /**
     * Any non-zero indicator value counts, for example 2 or -1.
     */
    public boolean hasIndicator(){
        return indicator!=0;
    }
}
