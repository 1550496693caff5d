/*
 * Pairs an int handle with the EventRecord it applies to and writes both as JSON, with the
 * record's own JSON nested under "event". Equality and hashing use both parts.
 */
package app.event;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonSerializable;

public final class HandledEvent implements JsonSerializable {
  public final int handle;
  /**
   * Must be non-null, because toJson, equals and hashCode all call methods on it without a check,
   * and the factory passes it through unchanged.
   */
  public final EventRecord event;

  private HandledEvent(final int handle, final EventRecord event) {
    this.handle = handle;
    this.event = event;
  }

  @Override
  public JSONObject toJson() {
    try {
      final JSONObject json = new JSONObject();
      json.put("handle", handle);
      json.put("event", event.toJson());
      return json;
    } catch (final JSONException e) {
      throw sneakyThrow(e);
    }
  }

  @SuppressWarnings("RedundantIfStatement")
  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final HandledEvent that = (HandledEvent) o;

    if (handle != that.handle) return false;
    if (!event.equals(that.event)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = handle;
    result = 31 * result + event.hashCode();
    return result;
  }

  /**
   * The only way to build an instance, since the constructor is private.
   */
  public static HandledEvent of(final int handle, final EventRecord event) {
    return new HandledEvent(handle, event);
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
