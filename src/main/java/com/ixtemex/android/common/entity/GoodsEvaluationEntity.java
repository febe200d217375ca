/*
 * Serializable goods review row: comment text, reviewer avatar and login name, praise value, and
 * add time as both an int and a formatted text.
 */
package com.ixtemex.android.common.entity;

import com.evrozo.framework.core.parent.adapter.touch.SelectableItem;

import java.io.Serializable;

/*
 * 商品评估实体
 * */
public class GoodsEvaluationEntity implements SelectableItem,Serializable {
    private static final long serialVersionUID = 6814070662223754627L;

    public String goodsComment;

    public String avatar;

    public String loginName;

    public int goodsPraise;

    public int addTime;

    public String addTimeTxt;

    /**
     * Always false, so every review reports itself as not selectable.
     */
    @Override
    public boolean canSelect() {
        return false;
    }
}
