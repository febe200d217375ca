/*
 * Adds no behaviour of its own; it only passes the context up to GroupedAdapter.
 */
package com.evrozo.framework.core.parent.adapter.expandable;

import android.content.Context;

/**
 * Public two-level adapter: groups of T1, each with a list of T2 children.
 */
public abstract class ExpandableDataAdapter<T1, T2> extends GroupedAdapter<T1, T2> {

    public ExpandableDataAdapter(Context ctx) {
        super(ctx);
    }
}
