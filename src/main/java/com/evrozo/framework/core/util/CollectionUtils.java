/*
 * Helpers that treat null collections as empty and copy lists.
 */
package com.evrozo.framework.core.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe checks and copies of collections.
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** A new list holding the same elements (a shallow copy). */
    public static <T> List<T> copyList(List<T> list) {
        // Unlike isEmpty, a null list throws NullPointerException here.
        return new ArrayList<T>(list);
    }
}
