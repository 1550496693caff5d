// Stand-in for Google Play services' connection result codes (the device's Play services are not had).
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
