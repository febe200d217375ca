// Stand-in for the closed push SDK behind com.ixtemex.android.app.push (its own package, com.igexin.*, is left out
// of the build, so the stand-in lives here). It stands in for the push service and its connection: it keeps the
// switch, a client id and the alias in the app's SharedPreferences file "push_service". There is no push server:
// a message "arrives" when someone calls deliver(context, payload) (a test, or a developer), and it is then
// broadcast to the app (action ACTION_MESSAGE, package-bound, extra EXTRA_PAYLOAD) if the service was
// initialized and push is turned on.
package com.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/** Push service stand-in: switch, client id, alias and message delivery. */
public class PushManager {
    public static final String ACTION_MESSAGE = "com.pushservice.action.MESSAGE";
    public static final String EXTRA_PAYLOAD = "payload";

    private static final PushManager instance = new PushManager();
    private volatile boolean initialized;

    public static PushManager getInstance() {
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("push_service", Context.MODE_PRIVATE);
    }

    /** Connects the service; the first start gets a client id. */
    public void initialize(Context context) {
        SharedPreferences sp = prefs(context);
        if (sp.getString("client_id", null) == null) {
            // The id is made locally from a random UUID; the real SDK's client id is issued by its
            // push server after connecting.
            sp.edit().putString("client_id", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        initialized = true;
    }

    /** The client id, or null before the first initialize. */
    public String getClientid(Context context) {
        return prefs(context).getString("client_id", null);
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean("on", true).commit();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean("on", false).commit();
    }

    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean("on", true);
    }

    public boolean bindAlias(Context context, String alias) {
        prefs(context).edit().putString("alias", alias).commit();
        return true;
    }

    /** A message arrives from the (absent) push server; returns whether it was handed to the app. */
    public boolean deliver(Context context, String payload) {
        if (!initialized || !isPushTurnedOn(context)) {
            return false;
        }
        Intent intent = new Intent(ACTION_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_PAYLOAD, payload);
        context.sendBroadcast(intent);
        return true;
    }
}
