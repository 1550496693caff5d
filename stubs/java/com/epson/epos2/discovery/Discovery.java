// Stand-in for the Epson ePOS2 SDK printer discovery: the one printer present is the stand-in Printer device.
package com.epson.epos2.discovery;

import android.content.Context;

import com.epson.epos2.Epos2Exception;

public class Discovery {
    private static DiscoveryListener running;

    public static synchronized void start(Context context, FilterOption filter, DiscoveryListener listener) throws Epos2Exception {
        if (running != null) {
            throw new Epos2Exception(6);
        }
        running = listener;
        listener.onDiscovery(new DeviceInfo(1, "BT:00:00:00:00:00:01", "TM stand-in"));
    }

    public static synchronized void stop() throws Epos2Exception {
        running = null;
    }
}
