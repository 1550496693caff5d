/*
 * Carries the connection parameters for one reader session: transport, Bluetooth name, service
 * UUID, address, and reader and PIN capability flags. Instances come only from the nested builder,
 * since the constructor is private. The builder collects values in any order, and build copies
 * them into a new object, so one builder can yield several independent instances. Fields never set
 * stay null or false.
 */
package cardreader;

import java.util.UUID;

public class SessionCallback {
    /**
     * Not final, unlike the other fields, but no method in this class changes it after
     * construction.
     */
    private ConnectionMode connectionMode;
    private final String bluetoothName;
    private final UUID serviceUUID;
    private final String address;
    private final boolean isWubleReader;
    private final boolean isPinCSR;
    private final boolean isPinLite;
    private final boolean isPinOptional;
    private SessionCallback(ConnectionMode connectionMode,
                            UUID serviceUUID, String address, String bluetoothName, boolean isWubleReader, boolean isPinCSR, boolean isPinLite, boolean isPinOptional) {
        this.connectionMode = connectionMode;
        this.bluetoothName = bluetoothName;
        this.serviceUUID = serviceUUID;
        this.address = address;
        this.isWubleReader = isWubleReader;
        this.isPinCSR = isPinCSR;
        this.isPinLite = isPinLite;
        this.isPinOptional = isPinOptional;
    }

    public String getAddress() {
        return address;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public ConnectionMode getConnectionMode() {
        return connectionMode;
    }

    public UUID getServiceUUID() {
        return serviceUUID;
    }

    public boolean isPinCSR() {
        return isPinCSR;
    }

    public boolean isPinOptional() {
        return isPinOptional;
    }

    public boolean isPinLite() {
        return isPinLite;
    }

    /**
     * True if any of the three PIN flags is set; isWubleReader plays no part.
     */
    public boolean hasAnyPin() {
        return isPinLite() || isPinCSR() || isPinOptional();
    }

    public boolean isWubleReader() {
        return isWubleReader;
    }

    /** Readers on the extended service set answer slowest, so the session waits longest for them. */
    public boolean isExtendedTimeout() {
        return app.cardreader.ServiceUuidProvider.isExtendedPinUuid(serviceUUID);
    }

    public boolean isMediumTimeout() {
        return app.cardreader.ServiceUuidProvider.isPinUuid(serviceUUID);
    }

    @Override
    public String toString() {
        return "ReaderParameters{" +
                "mAddress='" + address + '\'' +
                ", mBluetoothName='" + bluetoothName + '\'' +
                ", mIsWubleReader=" + isWubleReader +
                ", mIsPinCSR=" + isPinCSR +
                ", mIsPinLite=" + isPinLite +
                ", mConnectionMode=" + connectionMode +
                ", mServiceUUID=" + serviceUUID +
                '}';
    }

    public static class ReaderParametersBuilder {
        private ConnectionMode connectionMode;
        private UUID serviceUUID;
        private String address;
        private String bluetoothName;
        private boolean isWubleReader;
        private boolean isPinCSR;
        private boolean isPinLite;
        private boolean isPinOptional;

        /**
         * Each call builds a fresh instance from the builder's current values, so later setter
         * calls do not affect objects already built.
         */
        public SessionCallback build() {
            return new SessionCallback(this.connectionMode, this.serviceUUID,
                    this.address, this.bluetoothName, this.isWubleReader, this.isPinCSR,
                    this.isPinLite, this.isPinOptional);
        }

        public ReaderParametersBuilder setAddress(String address) {
            this.address = address;
            return this;
        }

        public ReaderParametersBuilder setBluetoothName(String bluetoothName) {
            this.bluetoothName = bluetoothName;
            return this;
        }

        public ReaderParametersBuilder setConnectionMode(ConnectionMode connectionMode) {
            this.connectionMode = connectionMode;
            return this;
        }

        /**
         * Returns void, unlike the string, mode and UUID setters, so it cannot be chained; call it
         * as its own statement before build. The same holds for the other flag setters.
         */
        public void setPinCSR(boolean pinCSR) {
            isPinCSR = pinCSR;
        }

        public void setPinOptional(boolean pinOptional) {
            isPinOptional = pinOptional;
        }

        public void setPinLite(boolean pinLite) {
            isPinLite = pinLite;
        }

        public void setWubleReader(boolean wubleReader) {
            isWubleReader = wubleReader;
        }

        /**
         * No check ties the UUID to the connection mode; any mode may carry one or leave it null.
         */
        public ReaderParametersBuilder setServiceUUID(UUID serviceUUID) {
            this.serviceUUID = serviceUUID;
            return this;
        }
    }
}
