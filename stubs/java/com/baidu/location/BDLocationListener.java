// Stand-in for the Baidu location SDK's BDLocationListener (shrunk method name), not served by any public
// registry: receives location results.
package com.baidu.location;

/** Receives location results. */
public interface BDLocationListener {
    /** A location result arrived. */
    void a(BDLocation location);
}
