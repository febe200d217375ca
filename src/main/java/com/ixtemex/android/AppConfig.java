/*
 * Compile-time build constants: a release build with debug off, its package name and version code,
 * and empty flavor and channel.
 */
package com.ixtemex.android;

public final class AppConfig {
  public static final String PACKAGE_NAME = "com.ixtemex.android";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1950;
  public static final String CHANNEL = "";
}
