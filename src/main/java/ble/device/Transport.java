package ble.device;

/**
 * Provides a generic interface to control any device
 * providing communication with card reader.
 */
public interface Transport {

    /**
     * Wakes up the card reader.
     */
    void wakeup();

    /**
     * Sends data to card reader.
     */
    void sendData(byte[] data);

    /**
     * Performs final cleanup for transport.
     */
    void release();

    /**
     * Disconnects device.
     */
    void disconnect();

    /**
     * Returns {@code true} if transport is connected.
     */
    boolean isConnected();

}
