/*
 * Pairs an event key with its string parameters; the map is kept as passed, not copied, so later
 * changes by its owner show through getParams.
 */
package cardreader;

import java.util.Map;

public class CycleEvent {
    private final String key;
    private final Map<String, String> params;

    public CycleEvent(final String key, Map<String, String> params) {
        this.key = key;
        this.params = params;
    }

    public String getKey() {
        return key;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
