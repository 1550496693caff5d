// Stand-in for the barcode-scanner SDK's text helper.
package util;

public final class TextUtils {
  private TextUtils() {
  }

  public static boolean isBlank(String text) {
    return text == null || text.trim().isEmpty();
  }
}
