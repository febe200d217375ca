/*
 * Picks the communities nearest the stored user location. getNearbyCommunities keeps those within
 * a radius, sorts them with CommunityDistanceComparator and trims the list to a configured count.
 * The radius and count come from AppUrls strings, falling back to 5000 meters and 7. A community's
 * location string may hold several points, and its distance is the shortest one to any of them.
 */
package com.ixtemex.android.app.community;

import android.text.TextUtils;

import com.evrozo.framework.core.util.CollectionUtils;
import com.ixtemex.android.app.community.nearby.Coordinate;
import com.ixtemex.android.app.community.nearby.CommunityDistanceComparator;
import com.ixtemex.android.common.community.AppUrls;
import com.ixtemex.android.common.community.LocateInfoStore;
import com.ixtemex.android.common.dao.Community;
import com.ixtemex.android.common.entity.LocateInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NearbyCommunityHelper {
    /**
     * Earth radius in meters, so distances come out in meters.
     */
    private static final double EARTH_RADIUS = 6378137;
    /**
     * Fallback radius in meters, used when the configured value is empty or not a number.
     */
    public static double defaultRadius = 5 * 1000;
    public static final int DEFAULT_COUNT = 7;

    private static double toRadians(double d) {
        return d * Math.PI / 180d;
    }

    // Great-circle distance in meters between two lat/lng points
    public static double calculateDistance(double lat_a, double lng_a, double lat_b, double lng_b) {
        double radLat1 = toRadians(lat_a);
        double radLat2 = toRadians(lat_b);
        double a = radLat1 - radLat2;
        double b = toRadians(lng_a) - toRadians(lng_b);
        // Haversine formula: for two points 0.01 degrees of latitude apart on one meridian, a is
        // about 0.0001745 rad, s equals a, and the result is about 1113 meters.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1)
                * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        return s;
    }

    // Parses "lng,lat|lng,lat|..." into coordinates, skipping malformed entries
    public static List<Coordinate> parseLocations(String strLocation) {
        // Returns null for a null or empty string, and an empty list when no entry parses.
        List<Coordinate> loList = null;
        if (!TextUtils.isEmpty(strLocation)) {
            loList = new ArrayList<Coordinate>(3);
            String[] locations = strLocation.split("\\|");
            if (locations != null && locations.length > 0) {
                for (String string : locations) {
                    String[] location = string.split(",");
                    // Entries with fewer than two parts are skipped, and the longitude comes
                    // first; "116.4,39.9|bad|121.5,31.2" yields two coordinates.
                    if (location != null && location.length > 1) {
                        // A non-numeric part makes Double.valueOf throw; that entry is dropped and
                        // parsing goes on.
                        try {
                            Coordinate la = new Coordinate();
                            la.longitude = Double.valueOf(location[0]);
                            la.latitude = Double.valueOf(location[1]);
                            loList.add(la);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        return loList;
    }

    public static int findNearestDistance(List<Coordinate> loList, LocateInfo locateInfo) {
        // The result stays Integer.MAX_VALUE when the list is empty or no location is known, so
        // under the default radius such a community is left out.
        int leastDistance = Integer.MAX_VALUE;
        if (!CollectionUtils.isEmpty(loList) && locateInfo != null) {
            for (Coordinate location : loList) {
                if (location != null) {
                    // The cast truncates the meters, so 1113.9 becomes 1113.
                    int distance = (int) calculateDistance(locateInfo.latitude, locateInfo.longitude,
                            location.latitude, location.longitude);
                    if ((distance < leastDistance)) {
                        leastDistance = distance;
                    }
                }
            }
        }
        return leastDistance;
    }

    public static List<Community> filterByRadius(List<Community> community) {
        // Returns null for a null or empty input; otherwise it returns a new list, which may be
        // empty.
        List<Community> nearby = null;
        if (!CollectionUtils.isEmpty(community)) {
            nearby = new ArrayList<Community>();
            LocateInfo locateInfo = LocateInfoStore.getLocateInfo();
            // The radius is read once per call, not once per community.
            double crrentRadius = getRadius();
            for (Community c : community) {
                if (c != null) {
                    List<Coordinate> locations = NearbyCommunityHelper.parseLocations(c.getLocation());
                    if (!CollectionUtils.isEmpty(locations)) {
                        int distance = NearbyCommunityHelper.findNearestDistance(locations, locateInfo);
                        if (distance <= crrentRadius) {
                            // The distance is written onto the community object itself, so the
                            // caller's instance is changed.
                            c.distance = (long) distance;
                            nearby.add(c);
                        }
                    }
                }
            }
        }
        return nearby;
    }

    public static List<Community> getNearbyCommunities(List<Community> allList) {
        PerfLogger.markStart("getNearbyDistanceCommunity");
        List<Community> nearby = filterByRadius(allList);
        PerfLogger.logStep("getNearbyDistanceCommunity", "finish");
        PerfLogger.markStart("Collections.sort");
        if (!CollectionUtils.isEmpty(nearby)) {
            Collections.sort(nearby, new CommunityDistanceComparator());
        }
        PerfLogger.logStep("Collections.sort", "finish");
        int limit = getMaxCount();
        if (!CollectionUtils.isEmpty(nearby) && nearby.size() > limit) {
            // subList returns a view of the sorted list holding its first limit entries, for
            // example the first 7 of 12.
            nearby = nearby.subList(0, limit);
        }
        return nearby;
    }

    public static double getRadius() {
        String radius = AppUrls.getNearbyRadius();
        double radiusDouble = defaultRadius;
        if (!TextUtils.isEmpty(radius)) {
            try {
                // A malformed value keeps the 5000-meter default.
                radiusDouble = Double.valueOf(radius);
            } catch (Exception e) {
            }
        }
        return radiusDouble;
    }

    public static int getMaxCount() {
        String maxCount = AppUrls.getNearbyMaxCount();
        int count = DEFAULT_COUNT;
        if (!TextUtils.isEmpty(maxCount)) {
            try {
                // A malformed value keeps the default of 7.
                count = Integer.valueOf(maxCount);
            } catch (Exception e) {
            }
        }
        return count;
    }
}
