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
		// Null items and empty letters sort after lettered items, consistently in either
		// argument order, so the adapter's letter sections start at the first item.
		if (left == null || right == null)
			return left == right ? 0 : (left == null ? 1 : -1);

		if (TextUtils.isEmpty(left.firstLetter) || TextUtils.isEmpty(right.firstLetter)) {
			return (TextUtils.isEmpty(left.firstLetter) ? 1 : 0) - (TextUtils.isEmpty(right.firstLetter) ? 1 : 0);
		}

		return left.firstLetter.compareToIgnoreCase(right.firstLetter);
	}
}
