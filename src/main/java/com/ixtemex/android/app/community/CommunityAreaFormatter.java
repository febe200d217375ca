/*
 * Builds the area suffix that is shown after a community name.
 */
package com.ixtemex.android.app.community;

import com.ixtemex.android.common.community.CellIdProvider;
import com.ixtemex.android.common.dao.Community;
import com.ixtemex.android.common.entity.area.District;

public class CommunityAreaFormatter {
    /**
     * Returns "-" plus the district name found from the community's city and area ids, for example
     * "-Downtown". It returns an empty string when the community is null or no district matches.
     */
    public static String formatAddress(Community data) {
        if (data == null) {
            return "";
        }
        District district = CellIdProvider.findDistrictById(data.CityId, data.areaId);
        if (district == null) {
            return "";
        }
        return "-" + district.areaName;
    }
}
