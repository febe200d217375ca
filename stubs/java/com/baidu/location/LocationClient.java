// Stand-in for the Baidu location SDK's LocationClient (shrunk member names), not served by any public registry.
// It stands in for the device's location: the position comes from the Java system property "baidu.location",
// written "latitude,longitude,province,city,district" (e.g. -Dbaidu.location=39.915,116.404,北京市,北京市,东城区),
// read at each start. Unset or unreadable, the result is a failed fix (type 62, no coordinates). The result
// goes to the registered listeners on the main thread after start, unless the client was stopped first.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Location client stand-in: reports the position set in the "baidu.location" property. */
public class LocationClient {
    public static final String PROPERTY = "baidu.location";

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private volatile boolean started;

    /**
     * The context is ignored here; the real client binds to the location service through it.
     */
    public LocationClient(Context context) {
    }

    /** Registers a listener. */
    public void b(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Only stored: unlike the real client, mode, coordinate type and address request never change
     * the result here.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Starts: one result is reported. */
    public void h() {
        started = true;
        final BDLocation location = readLocation();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                    l.a(location);
                }
            }
        });
    }

    /** Stops. */
    public void i() {
        started = false;
    }

    private static BDLocation readLocation() {
        BDLocation location = new BDLocation();
        String value = System.getProperty(PROPERTY);
        if (value == null) {
            return location;
        }
        String[] parts = value.split(",", -1);
        try {
            location.latitude = Double.parseDouble(parts[0].trim());
            location.longitude = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            return new BDLocation();
        }
        location.province = parts.length > 2 ? parts[2].trim() : null;
        location.city = parts.length > 3 ? parts[3].trim() : null;
        location.district = parts.length > 4 ? parts[4].trim() : null;
        location.locType = BDLocation.TypeNetWorkLocation;
        return location;
    }
}
