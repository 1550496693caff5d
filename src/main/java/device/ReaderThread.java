package device;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import app.session.ReaderService;
import cardreader.CardReaderError;
import command.TerminalCommand;
import exceptions.TlvException;
import logging.AppLog;
import protocol.BaseDao;
import protocol.DeviceInfoError;

/**
 * Sends a device's commands to the reader one after another, and fails the device when an
 * answer does not come within the timeout.
 */
public class ReaderThread extends Thread {

    private static final long ANSWER_TIMEOUT_MS = 60000;

    private final DeviceSession device;
    private final ReaderService adapter;
    private final ErrorNotifier notifier;
    private final LinkedBlockingQueue<TerminalCommand> queue = new LinkedBlockingQueue<>();
    private volatile long deadline;
    private volatile boolean running = true;

    public ReaderThread(DeviceSession device, ReaderService adapter, DeviceSession.SessionListener listener) {
        super("ReaderThread");
        this.device = device;
        this.adapter = adapter;
        this.notifier = new ErrorNotifier(listener);
    }

    public void send(TerminalCommand command) throws InterruptedException {
        queue.put(command);
    }

    @Override
    public void run() {
        while (running) {
            try {
                TerminalCommand command = queue.poll(200, java.util.concurrent.TimeUnit.MILLISECONDS);
                if (command != null) {
                    resetTimeout();
                    command.execute(adapter);
                } else if (deadline != 0 && System.currentTimeMillis() > deadline) {
                    AppLog.warn("Reader answer timeout");
                    failWithError(device, CardReaderError.TRANSMISSION_ERROR);
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void resetTimeout() {
        deadline = System.currentTimeMillis() + ANSWER_TIMEOUT_MS;
    }

    public void cancelTimeout() {
        deadline = 0;
    }

    public void reportDeviceInfoError(TlvException e, String identifier) {
        if (notifier.listener != null) {
            notifier.listener.onDeviceInfoError(e, new DeviceInfoError(identifier));
        }
    }

    public void failWithError(DeviceSession device, CardReaderError error) {
        handleError(device, error, null);
    }

    public void handleError(DeviceSession device, CardReaderError error, List<BaseDao> data) {
        cancelTimeout();
        notifier.notifyError(device, error, data);
    }

    public void shutdown() {
        running = false;
        interrupt();
    }
}
