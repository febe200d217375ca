/*
 * Serializable holder of a search's keyword, its entry kind and its source page, all three kept as
 * passed with no checks.
 */
package com.ixtemex.android.common.triggerevent.events;

import java.io.Serializable;

/**
 * Argument of a search: keyword, how it was entered and the page the search came from.
 */
public class SearchEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    public String keyword;
    public String type;
    public String src;

    public SearchEvent(String keyword, String type, String src) {
        this.keyword = keyword;
        this.type = type;
        this.src = src;
    }
}
