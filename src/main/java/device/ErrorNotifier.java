/*
 * Forwards a reader error, with any response frames, to the session listener fixed at
 * construction; when that listener is null nothing is delivered.
 */
package device;

import java.util.List;

import protocol.BaseDao;
import cardreader.CardReaderError;

public class ErrorNotifier extends Thread {
    public final DeviceSession.SessionListener listener;

    public ErrorNotifier(DeviceSession.SessionListener listener) {
        this.listener = listener;
    }

    public void notifyError(DeviceSession device, CardReaderError error, List<BaseDao> data) {
        DeviceSession.SessionListener listener = this.listener;
        if (listener != null) {
            listener.onError(device, data, error);
        }
    }
}
