package com.ixtemex.android.app.community;

import android.text.TextUtils;

import com.ixtemex.android.common.dao.Community;

import java.util.Comparator;

public class CommunityLetterComparator implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareCommunities((Community) lhs, (Community) rhs);
	}

	public int compareCommunities(Community left, Community right) {
		// A null or empty letter always returns -1, whatever the argument order, so such items do
		// not get a consistent ordering.
		if (left == null || right == null)
			return -1;

		if (TextUtils.isEmpty(left.firstLetter) || TextUtils.isEmpty(right.firstLetter)) {
			return -1;
		}

		return left.firstLetter.compareToIgnoreCase(right.firstLetter);
	}
}
