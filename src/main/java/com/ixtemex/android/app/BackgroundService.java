/*
 * Handles commands sent as intents on IntentService's worker thread, one intent at a time: after a
 * 300 ms pause it reads the command extra and, for the reboot command, starts SplashActivity in a
 * new task.
 */
package com.ixtemex.android.app;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.ixtemex.android.app.splash.SplashActivity;
import com.ixtemex.android.common.entity.IntentKey;

public class BackgroundService extends IntentService {

    private String logTag = BackgroundService.class.getSimpleName();
    public static final int CMD_REBOOT = 1;


    public BackgroundService() {
        super("BackgroundService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i(logTag, "begin onHandleIntent() in " + this);

        try {
            Thread.sleep(300L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (intent != null) {
            // A missing extra reads as 0, which matches no command, so such an intent only logs
            // and sleeps.
            int cmd = intent.getIntExtra(IntentKey.Key_Service_Cmd, 0);
            if (cmd == CMD_REBOOT) {
                Log.i(logTag, "CMD_REBOOT");
                Intent rebootIntent = new Intent(this, SplashActivity.class);
                // The service is not an activity, so startActivity needs the new-task flag here.
                rebootIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(rebootIntent);
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
