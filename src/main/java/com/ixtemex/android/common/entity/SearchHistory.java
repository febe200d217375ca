/*
 * Keeps past search keywords in a list that starts empty, not null.
 */
package com.ixtemex.android.common.entity;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * 搜索历史记录
 */
public class SearchHistory {
    @Expose
    public ArrayList<String> keywords = new ArrayList<String>();
}
