// Stand-in for the barcode-scanner SDK's exception helper: a one-line description for the log.
package util;

public final class Exceptions {
  private Exceptions() {
  }

  public static String describe(Throwable thrown) {
    return thrown.getClass().getName() + ": " + thrown.getMessage();
  }
}
