/*
 * Handles two broadcasts that both carry the payload extra. The push SDK's message action parses
 * the payload as a Banner and posts a notification. The receiver's own click action is what that
 * notification's PendingIntent sends back to this receiver. On a click it reports a PUSH_CLICK
 * event and passes the raw payload to the home page for navigation, so the same payload string
 * travels unchanged from the push message into the notification intent and on to the home page.
 */
package com.ixtemex.android.app.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.evrozo.framework.core.util.JsonUtil;
import com.ixtemex.android.R;
import com.ixtemex.android.common.entity.Banner;
import com.ixtemex.android.common.triggerevent.AppLifecycleEventNames;
import com.ixtemex.android.common.triggerevent.TriggerEventSender;
import com.ixtemex.android.common.triggerevent.events.PushMessageEvent;
import com.ixtemex.android.common.util.PageNavigator;
import com.ixtemex.android.common.util.log.IxtemexLogger;
import com.pushservice.PushManager;

/**
 * Receives push messages and shows each as a notification; tapping it opens the screen the message
 * names. A message payload is the JSON of a Banner (its type and extra pick the screen, its name is
 * the notification text).
 */
public class PushMessageReceiver extends BroadcastReceiver {
    private static final String TAG = "PushMessageReceiver";
    public static final String ACTION_CLICK = "com.ixtemex.android.action.PUSH_MESSAGE_CLICK";
    private static final String CHANNEL_ID = "push_message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String payload = intent.getStringExtra(PushManager.EXTRA_PAYLOAD);
        // Both actions need a payload, so an intent without one is dropped before the action is
        // checked.
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        if (PushManager.ACTION_MESSAGE.equals(intent.getAction())) {
            showNotification(context, payload);
        } else if (ACTION_CLICK.equals(intent.getAction())) {
            PushMessageEvent event = new PushMessageEvent();
            event.payload = payload;
            TriggerEventSender.sendViewEvent(context, null, AppLifecycleEventNames.PUSH_CLICK, -1, event);
            // Source 3 is handled by the home screen both when it starts and when it is running.
            PageNavigator.openHomePageFromExternal(context, 3, payload);
        }
    }

    private void showNotification(Context context, String payload) {
        Banner banner = null;
        // A payload that fails to parse is logged and shows no notification; the catch keeps a
        // malformed message from throwing out of onReceive.
        try {
            banner = JsonUtil.fromJson(payload, Banner.class);
        } catch (Exception e) {
            IxtemexLogger.log(TAG, "bad payload " + payload);
        }
        if (banner == null) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent click = new Intent(context, PushMessageReceiver.class);
        click.setAction(ACTION_CLICK);
        click.putExtra(PushManager.EXTRA_PAYLOAD, payload);
        // The payload's hash serves as both the notification id and the PendingIntent request
        // code. The same payload sent twice therefore replaces its earlier notification instead of
        // adding another.
        int id = payload.hashCode();
        // FLAG_UPDATE_CURRENT writes the latest payload extra into a matching PendingIntent.
        // FLAG_IMMUTABLE is added from API 23, where that flag exists.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pi = PendingIntent.getBroadcast(context, id, click, flags);
        String title = context.getString(R.string.app_name);
        Notification.Builder builder;
        // From API 26 a notification needs a channel; creating a channel with an existing id is
        // allowed, so this runs on every message.
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Auto-cancel removes the notification once it is tapped and its click broadcast is sent.
        builder.setSmallIcon(R.drawable.icon)
                .setContentTitle(title)
                .setContentText(banner.bannerName)
                .setContentIntent(pi)
                .setAutoCancel(true);
        nm.notify(id, builder.build());
    }
}
