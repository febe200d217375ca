/*
 * Describes one tile of a topic page: its menu name, size ratios, grid row, column and order, plus
 * a spec image, link, type, tag and name.
 */
package com.ixtemex.android.common.entity;

import com.ixtemex.android.common.util.UrlUtil;

/**
 * 专题模块数据--单个模块信息描述
 *
 */
public class TopicModuleData {
    /**
     * 在菜单中的名称
     */
    public String mn;
    /**
     * 高度比例
     */
    public float hrs;
    /***
     * 宽度比例
     */
    public float wrs;
    /**
     * 排在第几行位置
     */
    public int row;
    /**
     * 排在第几列位置
     */
    public int column;
    /**
     * 在第几排位置：
     */
    public int index;

    /**
     * 规格添加的图片
     */
    public String specPicUrl;
    /**
     * 规格链接
	 */
    public String specUrl;
    /**
     * 说明:前端根据规格进行设置，类型，标签，数量
     */
    public String type;
    /**
     * 标签：前端应尝试匹配，若匹配到，则标签图标展示
     */
    public String mk;
    /**
     * 规格名称，例如“月店推荐”
     */
    public String specName;

    /**
     * 是否有行大小
     * @return true 有行大小设置
     */
    public boolean isRowAvail() {
        // Positions count from 1, so 0 or a negative value means no row was set; isColumnAvail and
        // isIndexAvail apply the same rule.
        return row >= 1;
    }

    /**
     * 是否有列大小
     * @return true 有列大小设置
     */
    public boolean isColumnAvail() {
        return column >= 1;
    }

    /**
     * 是否有顺序大小
     * @return
     */
    public boolean isIndexAvail() {
        return index >= 1;
    }

    public String getSpecUrl() {
        // Returns specUrl passed through UrlUtil.appendCommonParams, so the result may differ from
        // the raw field; read the field itself for the unaltered link.
        return UrlUtil.appendCommonParams(specUrl);
    }
}
