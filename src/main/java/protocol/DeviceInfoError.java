package protocol;

/**
 * Names the reader whose device information could not be read.
 */
public class DeviceInfoError {

    private final String identifier;

    public DeviceInfoError(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
