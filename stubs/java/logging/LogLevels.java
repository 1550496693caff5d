// Stand-in for the barcode-scanner SDK's log settings: sets each named logger's level from a mode (0 off, 1 info, 2 and up fine).
package logging;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LogLevels {
  private static final Map<String, Logger> loggers = new HashMap<>();

  private LogLevels() {
  }

  public static synchronized void setLevels(Map<String, Integer> modes) {
    for (Map.Entry<String, Integer> mode : modes.entrySet()) {
      Logger logger = Logger.getLogger(mode.getKey());
      int value = mode.getValue();
      logger.setLevel(value <= 0 ? Level.OFF : value == 1 ? Level.INFO : Level.FINE);
      loggers.put(mode.getKey(), logger);
    }
  }

  public static synchronized void disable() {
    for (Logger logger : loggers.values()) {
      logger.setLevel(Level.OFF);
    }
  }
}
