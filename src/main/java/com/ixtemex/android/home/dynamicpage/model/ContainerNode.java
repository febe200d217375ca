/*
 * Describes one container module: its grid and image settings, key, type, request parameters as a
 * map and as raw text, and whether it takes clicks away from its child widget.
 */
package com.ixtemex.android.home.dynamicpage.model;

import java.util.HashMap;

/**
 * 动态页面banner数据节点
 */
public class ContainerNode extends BaseNode {
    public static final String DEFAULT_VALUE = "0";
    /**
     * DContainerView reads the grid type to choose the child widget, and it builds no child when
     * grid is null.
     */
    private GridNode grid;
    private ImageNode image;
    private String key;
    private HashMap<String, String> params;
    private String paramsString;
    private String type;
    private boolean blockChildEvent;

    public String getKey() {
        return key;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public String getType() {
        return type;
    }

    public GridNode getGrid() {
        return grid;
    }

    public ImageNode getImage() {
        return image;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setGrid(GridNode grid) {
        this.grid = grid;
    }

    public void setImage(ImageNode image) {
        this.image = image;
    }

    public boolean isBlockChildEvent() {
        return blockChildEvent;
    }

    /**
     * Any non-zero value enables blocking; DContainerView then forwards title-bar banners to its
     * child and makes the whole container clickable.
     */
    public void setBlockChildEvent(int blockChildEvent) {
        this.blockChildEvent = blockChildEvent != 0;
    }

    public String getParamsString() {
        return paramsString;
    }

    public void setParamsString(String paramsString) {
        this.paramsString = paramsString;
    }
}
