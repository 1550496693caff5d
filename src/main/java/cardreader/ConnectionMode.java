/*
 * The two transports a reader can use: a cable or Bluetooth Smart.
 */
package cardreader;

public enum ConnectionMode {
    CABLE,
    BLUETOOTH_SMART
}
