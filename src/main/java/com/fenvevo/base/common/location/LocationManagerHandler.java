/*
 * Declares Handler-style calls: remove messages, handle one, and send a delayed empty message.
 */
package com.fenvevo.base.common.location;

import android.os.Message;

public interface LocationManagerHandler {
    void removeMessages(int what);

    void handleMessage(Message msg);

    boolean sendEmptyMessageDelayed(int what, long delayMillis);
}
