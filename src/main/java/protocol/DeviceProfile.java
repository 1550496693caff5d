package protocol;

/**
 * The firmware a connected reader runs.
 */
public class DeviceProfile {

    private final int firmwareVersion;

    public DeviceProfile(int firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }
}
