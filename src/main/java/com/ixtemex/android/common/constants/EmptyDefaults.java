/*
 * Shared empty values: a blank string, two zero-length arrays, and an untyped list created with
 * capacity zero.
 */
package com.ixtemex.android.common.constants;

import java.util.ArrayList;

public class EmptyDefaults {
  public static final String emptyString     = "";
  public static final long[] emptyLongArray  = new long[0];
  public static final int[]  emptyIntArray   = new int[0];
  public static final ArrayList emptyList = new ArrayList(0);
}
