// Stand-in for the Umeng analytics SDK's agent class (com.umeng.a.c_2, a shrunk name), which is not served by any
// public registry. Here it sends nothing: it keeps each page, session and event call as a line in EVENTS,
// in memory, so a run or a test can read what the app reported.
package com.umeng.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Analytics agent stand-in: records page, session and event calls in memory. */
public class c_2 {
    public static final List<String> EVENTS = new ArrayList<String>();

    private static synchronized void record(String line) {
        EVENTS.add(line);
    }

    /** Page start. */
    public static void a(String page) {
        record("pageStart " + page);
    }

    /** Page end. */
    public static void b(String page) {
        record("pageEnd " + page);
    }

    /** Session resume. */
    public static void b(Context context) {
        record("resume");
    }

    /** Session pause. */
    public static void a(Context context) {
        record("pause");
    }

    /** Flushes the session before the process is killed. */
    public static void e(Context context) {
        record("kill");
    }

    /** Update of the online configuration. */
    public static void d(Context context) {
        record("updateConfig");
    }

    /** Debug mode switch. */
    public static void d(boolean debug) {
        record("debug " + debug);
    }

    /** Session continue time in ms. */
    public static void a(long millis) {
        record("sessionContinue " + millis);
    }

    /** Event with no attributes. */
    public static void b(Context context, String eventId) {
        record("event " + eventId);
    }

    /** Event with attributes. */
    public static void a(Context context, String eventId, Map<String, String> params) {
        record("event " + eventId + " " + params);
    }
}
