/*
 * Declares one boolean query, canSelect, answered by each implementing item.
 */
package com.evrozo.framework.core.parent.adapter.touch;

public interface SelectableItem {
    boolean canSelect();
}
