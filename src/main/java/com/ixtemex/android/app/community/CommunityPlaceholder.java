/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixtemex.android.app.community;

public class CommunityPlaceholder{



}
