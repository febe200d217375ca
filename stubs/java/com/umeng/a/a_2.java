// Stand-in for the Umeng analytics SDK's configuration class (com.umeng.a.a_2, a shrunk name), not served by any
// public registry. Here it only keeps the channel it was given.
package com.umeng.a;

/** Analytics configuration stand-in: keeps the channel id. */
public class a_2 {
    public static String channel;

    /** Sets the channel. */
    public static void b(String channelId) {
        channel = channelId;
    }
}
