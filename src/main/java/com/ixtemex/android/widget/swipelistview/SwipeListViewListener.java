package com.ixtemex.android.widget.swipelistview;

/**
 * 
 * (Swipelist view listener)
 *
 * @ClassName: SwipeListViewListener 
 * @package:com.ixtemex.android.widget.swipelistview
 */
public interface SwipeListViewListener {

	/**
	 * Called when open animation finishes
	 *
	 * @param position            Position of the item that has been opened
	 * @param toRight             True if it flings to right, or false if it otherwise
	 */
	void onOpened(int position, boolean toRight);
	
	/**
	 * Called when close animation finishes
	 *
	 * @param position            Position of the item that has been closed
	 * @param fromRight           True if it flings to right, or false if it otherwise
	 */
	void onClosed(int position, boolean fromRight);
	
	/**
	 * Called when touch over a list, for example in ACTION_UP
	 */
	void onListChanged();
	
	/**
	 * Called when swipe a item
	 *
	 * @param position           Position of the item swiped
	 * @param x                  Raw X coordinate
	 */
	void onMove(int position, float x);
	
	/**
	 * Called while start open animation
	 *
	 * @param position           Position of the item to open
	 * @param action             Current action
	 * @param right              To right
	 */
	void onStartOpen(int position, int action, boolean right);

	/**
	 * Called while start close animation
	 *
	 * @param position           Position of the item to close
	 * @param right              To right
	 */
	void onStartClose(int position, boolean right);
	
	/**
	 * Called while click on front view
	 *
	 * @param position           Position of the item clicked
	 */
	void onClickFrontView(int position);
	
	/**
	 * Called while click on back view
	 *
	 * @param position           Position of the item clicked
	 */
	void onClickBackView(int position);

	/**
	 * Called when dismiss item
	 *
	 * @param reverseSortedPositions       All dismissed positions
	 */
	void onDismiss(int[] reverseSortedPositions);
	
	/**
	 * Called when item choice state changed
	 * 
	 * @param position         Position item changed
	 * @param selected         Current item selected state
	 */
	void onChoiceChanged(int position, boolean selected);
	
	/**
	 * Called when the first item comes into view
	 */
	void onFirstListItem();
	
	/**
	 * Called when the last item comes into view
	 */
	void onLastListItem();
	
	/**
	 * Called when list choice mode changed.
	 *
	 * @return the swipe mode to use
	 */
	int onChangeSwipeMode(int position);

	/**
	 * Called when choice starts
	 */
	void onChoiceStarted();

	/**
	 * Called when choice ends
	 */
	void onChoiceEnded();
}
