package com.ixtemex.android.widget.gridpasswordview;

/**
 * Chooses the input style; only TEXTVISIBLE shows the characters.
 */
public enum PasswordType {
	NUMBER, // 数字
	TEXT, // 字母
	TEXTVISIBLE, // 字母 可见
	TEXTWEB // 字母混合

}
