/*
 * Generic wrapper around a public items list that starts as an empty ArrayList.
 */
package com.ixtemex.android.home.dynamicpage;

import java.util.ArrayList;

public class ItemList<T> {

    public ItemList() {
        items = new ArrayList<T>();
    }

    public ArrayList<T> items;
}
