/*
 * Empty type with no fields or methods, so it carries no data.
 */
package com.ixtemex.android.common.entity.area;

public class Province {
}
