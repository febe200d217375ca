package com.evrozo.framework.core.parent.adapter.touch;

/**
 * Callbacks for a drag-and-drop reorder. canDragItem decides whether a drag may start, and
 * onItemDropped runs once when it ends.
 */
public interface SelectionTracker {

    /**
     * Called when an item is picked up.
     *
     * @param position  The index of dragged item.
     */
    boolean canDragItem(int position);

    void moveItem(int oldPosition, int newPosition);

    /**
     * Called when an item is moved to another position.
     *
     * @param fromPosition  The old position of the dragged item.
     * @param toPosition    The new position of the dragged item.
     */
    void onItemMoved(int fromPosition, int toPosition);
    /**
     * Called after the moving finished.
     */
    void onItemDropped(int fromPosition, int toPosition);

}
