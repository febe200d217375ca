/*
 * Orders communities by their distance field, smallest first; compare delegates to
 * compareByDistance, which returns 1, -1 or 0, so 3 against 5 gives -1.
 */
package com.ixtemex.android.app.community.nearby;

import com.ixtemex.android.common.dao.Community;

import java.util.Comparator;

/**
 * 社区距离比较算法
 */
public class CommunityDistanceComparator implements Comparator<Community> {

    @Override
    public int compare(Community lhs, Community rhs) {
        return compareByDistance(lhs, rhs);
    }

    public int compareByDistance(Community lhs, Community rhs) {
        return lhs.distance > rhs.distance ? 1 : (lhs.distance < rhs.distance ? -1 : 0);
    }
}
