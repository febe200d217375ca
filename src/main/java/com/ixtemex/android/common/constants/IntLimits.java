/*
 * Re-exports Integer.MIN_VALUE, which is -2147483648, under its own constant name.
 */
package com.ixtemex.android.common.constants;

public class IntLimits {
	public static final int minIntValue = Integer.MIN_VALUE;
}
