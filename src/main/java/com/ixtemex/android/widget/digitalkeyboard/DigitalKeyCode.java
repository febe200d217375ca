/*
 * Supplies the twelve key codes of a numeric keypad in grid order: digits 1 to 9, then the empty
 * slot, 0 and the back key.
 */
package com.ixtemex.android.widget.digitalkeyboard;

public class DigitalKeyCode {
	public final static int Key_Code_Back = -1;
	public final static int Key_Code_Empty = -2;

	public static final Integer[] getKeyCodes() {
		Integer[] keyCodes = new Integer[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, Key_Code_Empty, 0, Key_Code_Back };
		return keyCodes;
	}
}
