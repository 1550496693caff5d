package config;

import cardreader.CycleEvent;
import ui.UiCallback;

/**
 * The host of the reader session: receives its connection-cycle events and its screen callbacks.
 */
public interface ReaderConfig extends UiCallback {
    void handleEvent(CycleEvent event);
}
