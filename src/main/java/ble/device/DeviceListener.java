package ble.device;

/**
 * Callbacks for {@link Transport}
 */
public interface DeviceListener {

    /**
     * Called when device enters or leaves busy state.
     */
    void setBusy(boolean busy);

    /**
     * Called when device is ready to receive commands.
     */
    void onTransportReady();

    /**
     * Called when device is disconnected.
     */
    void onDisconnected();

    /**
     * Called when transport failed to communicate with the device.
     */
    void onCommunicationFailed();

    /**
     * Called when all command packets have been written to device.
     */
    void onCommandsWritten();

    /**
     * Called when response received from device.
     */
    void onResponse(byte[] data);

    /**
     * Called when the device is bonded.
     */
    void onBondingStarted();

    /**
     * Called when bonding is in progress.
     */
    void onBonding();

}
