/*
 * Install statistics task sent once for a new install and once per version code for an install
 * over an existing one. The constructor sets isChange to the type and oldVersion to 0 or the
 * stored old version code. isEnabled checks the matching sent flag in AppSettings, and
 * onResponseReceived sets that flag, so the flag stays unset until a response arrives.
 */
package com.ixtemex.android.statistics.bi;

import com.evrozo.framework.core.util.NetworkUtil;
import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.statistics.upload.DeviceParamsRequest;
import com.ixtemex.android.statistics.upload.SimpleUrlRequest;
import com.ixtemex.android.statistics.upload.StatisticsTask;

public class InstallRecord extends StatisticsTask {

    public static int TYPE_NEW_INSTALL = 1;
    public static int TYPE_COVER_INSTALL = 2;

    public int installType;

    public InstallRecord(int type) {
        installType = type;

        // isChange carries the raw type, 1 for a new install or 2 for a cover install.
        addParam("isChange", String.valueOf(type));
        // Any type other than 1 or 2 adds no oldVersion and leaves the task disabled.
        if (installType == TYPE_NEW_INSTALL) {
            addParam("oldVersion", String.valueOf(0));
        } else if (installType == TYPE_COVER_INSTALL) {
            addParam("oldVersion", String.valueOf(AppSettings.getOldVersionCode()));
        }
    }

    @Override
    protected DeviceParamsRequest createProtocol() {
        return new SimpleUrlRequest("statistic_appInstall");
    }

    @Override
    public boolean isEnabled() {
        if (installType == TYPE_NEW_INSTALL) {
            return !AppSettings.isNewInstallStatisticSent();
        } else if (installType == TYPE_COVER_INSTALL) {
            // The flag is keyed by the current version code, so each new version gets its own
            // cover-install report.
            return !AppSettings.isConverInstallStatisticSent(NetworkUtil.getVersionCode(getContext()));
        }

        return false;
    }

    @Override
    public void onRequestSent() {
        if (installType == TYPE_NEW_INSTALL) {
            com.umeng.a.c_2.b(getContext(), "new_install");
        } else if (installType == TYPE_COVER_INSTALL) {
            com.umeng.a.c_2.b(getContext(), "cover_install");
        }
    }

    @Override
    public void onResponseReceived() {
        if (installType == TYPE_NEW_INSTALL) {
            AppSettings.markNewInstallStatisticSent();
        } else if (installType == TYPE_COVER_INSTALL) {
            AppSettings.markConverInstallStatisticSent(NetworkUtil.getVersionCode(getContext()));
        }
    }

}
