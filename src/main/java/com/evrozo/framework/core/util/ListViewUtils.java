/*
 * Scrolls a ListView so that a given item sits at its top edge.
 */
package com.evrozo.framework.core.util;

import android.widget.ListView;

/**
 * Scrolling of list views.
 */
public class ListViewUtils {

    /** Puts the item at position at the top of the list. */
    public static void scrollToPosition(ListView listView, int position) {
        // The offset 0 puts the item's top exactly at the list's top edge.
        listView.setSelectionFromTop(position, 0);
    }
}
