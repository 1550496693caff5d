/*
 * Holds an app's key, id and developer id in normalized form and writes them to JSON. Equality and
 * hashing compare all three normalized strings, so inputs that differ only in surrounding
 * whitespace or in the case of the developer id are equal.
 */
package app.event;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonSerializable;
import util.TextUtils;

public final class AppInfo implements JsonSerializable {

  public static final AppInfo EMPTY = new AppInfo("", "", "");

  private final String appKey;
  private final String appId;
  private final String developerId;

  /**
   * Each argument must be non-null, since trim or toLowerCase is called on it. The developer id is
   * lowercased with the English locale before trimming, so " DevX " becomes "devx".
   */
  public AppInfo(final String appKey, final String appId, final String developerId) {
    this.appKey = appKey.trim();
    this.appId = appId.trim();
    this.developerId = developerId.toLowerCase(Locale.ENGLISH).trim();
  }

  @Override
  public JSONObject toJson() {
    try {
      final JSONObject json = new JSONObject();
      // The key is written as "appkey", with a lowercase k, unlike the other two keys.
      json.put("appkey", appKey);
      json.put("appId", appId);
      json.put("developerId", developerId);
      return json;
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final AppInfo appInfo = (AppInfo) o;

    if (!appKey.equals(appInfo.appKey)) return false;
    if (!appId.equals(appInfo.appId)) return false;
    if (!developerId.equals(appInfo.developerId)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = appKey.hashCode();
    result = 31 * result + appId.hashCode();
    result = 31 * result + developerId.hashCode();
    return result;
  }

  public String getAppId() {
    return appId;
  }

  /**
   * True for EMPTY, and whenever any field is empty or blank by TextUtils.
   */
  public boolean anyBlank() {
    return TextUtils.isBlank(appKey) || TextUtils.isBlank(appId) || TextUtils.isBlank(developerId);
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
