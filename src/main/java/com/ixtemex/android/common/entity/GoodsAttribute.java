/*
 * Serializable filter attribute for a category: ids, display name, the list of selectable values
 * and the value currently chosen.
 */
package com.ixtemex.android.common.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsAttribute implements Serializable{

    private static final long serialVersionUID = 9089711212348168659L;

    public static final String Attr_Value_Selected_All = "全部";
    /**
     * 分类id
     */
    public String cat_id;

    /**
     *  属性id
     */
    public String attr_id;

    /**
     * 属性名称
     */
    public String attr_name;

    /**
     * 1，2，3，4
     */
    public ArrayList<String> attr_values;

    public String fileds;

    public String selcted_attr_value;

}
