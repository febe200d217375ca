/*
 * Binds ListenerCallback to Community items and adds no members.
 */
package com.ixtemex.android.app.community;

import com.ixtemex.android.app.ListenerCallback;
import com.ixtemex.android.common.dao.Community;

public class CommunityRecordList extends ListenerCallback<Community> {
}
