// Stand-in for the Baidu location SDK's LocationClientOption (shrunk member names), not served by any public
// registry. It keeps the options; the stand-in client reports the same position whatever they are.
package com.baidu.location;

/** Location request options. */
public class LocationClientOption {
    public enum LocationMode {
        /**
         * The real SDK also has Battery_Saving and Device_Sensors.
         */
        Hight_Accuracy
    }

    public LocationMode mode;
    public String coorType;
    public boolean needAddress;

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    /** Coordinate type, e.g. "bd09ll". */
    public void a(String coorType) {
        this.coorType = coorType;
    }

    /** Whether the result carries an address. */
    public void a(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
