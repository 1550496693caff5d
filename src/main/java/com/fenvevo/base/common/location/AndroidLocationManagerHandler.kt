/*
 * Schedules a delayed stop of location updates on the main thread. A message with what 0, posted
 * through sendEmptyMessageDelayed and not cancelled with removeMessages, calls stopLocationUpdates
 * on the manager. The manager is held weakly, so a pending message does not keep it alive.
 */
package com.fenvevo.base.common.location

import android.os.Handler
import android.os.Looper
import android.os.Message

import java.lang.ref.WeakReference

public class AndroidLocationManagerHandler(
    androidLocationManager: AndroidLocationManager,
) : LocationManagerHandler {
    private val handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        handleMessage(msg)
        true
    }
    private val androidLocationManagerRef: WeakReference<AndroidLocationManager> =
        WeakReference(
            androidLocationManager,
        )

    override fun handleMessage(msg: Message) {
        val androidLocationManager = androidLocationManagerRef.get()
        // Other message codes are ignored, and so is every message once the manager has been
        // garbage-collected.
        if (androidLocationManager != null && msg.what == 0) {
            androidLocationManager.stopLocationUpdates()
        }
    }

    override fun removeMessages(what: Int) {
        handler.removeMessages(what)
    }

    override fun sendEmptyMessageDelayed(what: Int, delay: Long): Boolean {
        return handler.sendEmptyMessageDelayed(what, delay)
    }
}
