/*
 * Holds the community service id strings, here the laundry one.
 */
package com.ixtemex.android.communityservice.laundry.entity;

/**
 * 
 * 社区服务Id
 * 
 */
public class CommunityServiceId {
  public final static String Laundry = "1";
}
