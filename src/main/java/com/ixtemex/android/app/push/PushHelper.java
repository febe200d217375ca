/*
 * Wraps the push SDK's PushManager singleton. init starts it, binds the alias stored in
 * AppSettings and reports the client id. The bind methods send that id to the server through
 * BindPushClientRequest, adding the user id and token when a user is logged in. bindAlias2 stores
 * a new alias so that init binds it again on later starts.
 */
package com.ixtemex.android.app.push;

import android.content.Context;
import android.text.TextUtils;

import com.ixtemex.android.common.community.AppSettings;
import com.ixtemex.android.common.community.UserSession;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.pushservice.PushManager;

import java.util.HashMap;

/**
 * Push service entry: start, on/off switch, environment alias and client id binding.
 */
public class PushHelper {
    private static final String TAG = "PushHelper";

    /** Starts the push service, binds the saved environment alias and reports the client id. */
    public static void init(Context context) {
        // Order matters: the service is initialized before its alias is bound and its client id is
        // read.
        PushManager.getInstance().initialize(context);
        PushManager.getInstance().bindAlias(context, AppSettings.getPushAlias());
        bindClientIdAndUser(context);
    }

    public static boolean isPushTurnedOn2(Context context) {
        return PushManager.getInstance().isPushTurnedOn(context);
    }

    /** The settings switch: turns push off when on, on when off. */
    public static void togglePush(Context context) {
        if (isPushTurnedOn2(context)) {
            PushManager.getInstance().turnOffPush(context);
        } else {
            PushManager.getInstance().turnOnPush(context);
        }
    }

    /** Binds a push environment alias (from develop mode) and keeps it for later starts. */
    public static void bindAlias2(Context context, String alias) {
        // The alias is saved first; init reads it back on every later start.
        AppSettings.setPushAlias(alias);
        PushManager.getInstance().bindAlias(context, alias);
    }

    /** Reports the client id with no user, e.g. after logout. */
    public static void bindClientIdAsGuest(Context context) {
        bind(context, false);
    }

    /** Reports the client id with the logged-in user; as guest when nobody is logged in. */
    public static void bindClientIdAndUser(Context context) {
        bind(context, UserSession.isLoggedIn());
    }

    private static void bind(Context context, boolean withUser) {
        String clientId = PushManager.getInstance().getClientid(context);
        // No client id before the service has started once; init reports it then.
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("clientId", clientId);
        if (withUser) {
            // The user id and token are read from UserSession at call time, and only withUser true
            // adds them.
            params.put("userId", UserSession.getUserId());
            params.put("token", UserSession.getUserToken());
        }
        IxtemexLogger.log(TAG, "bind clientId " + clientId + " user " + withUser);
        // No listeners are passed, so the server's reply is not checked.
        new BindPushClientRequest().execute(context, params, null, null);
    }
}
