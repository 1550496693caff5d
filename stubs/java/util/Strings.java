// Stand-in for the barcode-scanner SDK's string helper.
package util;

import java.util.Locale;

public final class Strings {
  private Strings() {
  }

  public static String format(String format, Object... args) {
    return String.format(Locale.ROOT, format, args);
  }
}
