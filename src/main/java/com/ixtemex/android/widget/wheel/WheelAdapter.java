package com.ixtemex.android.widget.wheel;

/**
 * Text-based source of wheel items; getItem may return null for an index.
 */
public interface WheelAdapter {

    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text or <code>null</code>
     */
    public String getItem(int index);

    /**
     * Gets maximum item length.
     *
     * @return the maximum item length
     */
    public int getMaximumLength();
}
