/*
 * Plain holder of a community and an int index.
 */
package com.ixtemex.android.app.community.nearby;

import com.ixtemex.android.common.dao.Community;

/**
 * 定义一个下标索引对象，用于记录社区与社区列表中的下标映射关系
 */
public class IndexedCommunity {

    public int index;
    public Community community;
}
