/*
 * Reads identifying facts about the phone: telephony values (IMEI, line-1 number), the Wi-Fi MAC
 * address, and build constants for model, maker and OS release. Each system-service lookup is
 * wrapped so that any failure, such as a missing permission, a missing service or a null answer,
 * comes back as an empty string and never as an exception or null.
 */
package com.evrozo.framework.core.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Identity of the device: IMEI, MAC address, model and system version.
 */
public class DeviceUtil {

    /** The IMEI, "" when the phone does not give it (no permission, no radio). */
    public static String getImei(Context context) {
        // A null service or a SecurityException from a missing phone permission both land in the
        // catch.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return nullToEmpty(tm.getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    /** The line-1 phone number, "" when the SIM or the permission does not give it. */
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return nullToEmpty(tm.getLine1Number());
        } catch (Exception e) {
            return "";
        }
    }

    /** The Wi-Fi MAC address, "" when it cannot be read. */
    public static String getMacAddress(Context context) {
        try {
            // The Wi-Fi manager is looked up through the application context, not the caller's
            // context.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            return nullToEmpty(info.getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Build constants are fixed for the device, so these getters need no context or error
     * handling.
     */
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
