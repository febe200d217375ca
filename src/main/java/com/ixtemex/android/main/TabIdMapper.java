/*
 * Converts both ways between tab position and tab id using a fixed offset, so
 * getPosition(getTabId(p)) always returns p.
 */
package com.ixtemex.android.main;

/**
 * Maps main tab positions to fixed tab ids and back: id = 100 + position in MainTab
 * (100 home, 101 classification, 102 discover, 103 cart, 104 user info).
 */
class TabIdMapper {
    private static final int FIRST_TAB_ID = 100;

    static int getTabId(int position) {
        return FIRST_TAB_ID + position;
    }

    static int getPosition(int tabId) {
        // Ids outside 100 to 104 give positions outside the tab range; no check is made.
        return tabId - FIRST_TAB_ID;
    }
}
