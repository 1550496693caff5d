/*
 * Models one typed capture event: an int id, a numeric type code and at most one payload field
 * that matches that code. fromJson reads "id" and "type", then dispatches on the code to a factory
 * that fills only the matching field. toJson writes the same keys back with the payload under
 * "value", so the two switches must keep the same mapping from code to field. Codes 8 and 9 throw
 * in both directions, and fromJson returns null for unknown codes. Instances are immutable and
 * compare by all fields.
 */
package app.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import json.JsonSerializable;
import value.NestedEvent;
import value.ObjectValue;

public final class CaptureEvent implements JsonSerializable {
  public final int id;
  /**
   * Type code selecting the payload: 0 none, 2 byteValue, 3 intValue, 4 intList, 5 stringValue, 6
   * nestedEvent, 7 objectValue.
   */
  public final int type;
  /**
   * Never null and unmodifiable; only type 4 can hold elements.
   */
  public final List<Integer> intList;
  public final @Nullable Byte byteValue;
  public final @Nullable Integer intValue;
  public final @Nullable String stringValue;
  public final @Nullable ObjectValue objectValue;
  public final @Nullable NestedEvent nestedEvent;

  private CaptureEvent(
      final int id,
      final int type,
      final @Nullable List<Integer> intList,
      final @Nullable Byte byteValue,
      final @Nullable Integer intValue,
      final @Nullable String stringValue,
      final @Nullable ObjectValue objectValue,
      final @Nullable NestedEvent nestedEvent) {
    // The list is copied before it is wrapped, so later changes to the caller's list do not reach
    // this event; a null list becomes empty.
    final List<Integer> list = intList != null ? intList : Collections.<Integer>emptyList();

    this.id = id;
    this.type = type;
    this.intList = Collections.unmodifiableList(new ArrayList<>(list));
    this.byteValue = byteValue;
    this.intValue = intValue;
    this.stringValue = stringValue;
    this.objectValue = objectValue;
    this.nestedEvent = nestedEvent;
  }

  public static @Nullable CaptureEvent fromJson(final JSONObject json) throws JSONException {
    final int id = json.getInt("id");
    final int type = json.getInt("type");

    // Code 1 and any code outside 0 to 9 reach default and return null rather than throwing, so
    // callers must check the result.
    switch (type) {
      case 0:
        return ofNone(id);
      case 2:
        // The int is narrowed to a byte that keeps only its low eight bits, so 300 becomes 44 and
        // 255 becomes -1.
        return ofByte(id, ValueParsers.toByte(json.getInt("value")));
      case 3:
        return ofInt(id, json.getInt("value"));
      case 4:
        return ofList(id, ValueParsers.parseIntList(json.getJSONArray("value")));
      case 5:
        return ofString(id, json.getString("value"));
      case 6:
        return ofNested(id, NestedEvent.fromJson(json.getJSONObject("value")));
      case 7:
        return ofObject(id, ObjectValue.fromJson(json.getJSONObject("value")));
      case 8:
      case 9:
        // Codes 8 and 9 are recognized but rejected with an unchecked exception instead of
        // returning null.
        throw new UnsupportedOperationException("Not supported in Capture");
      default:
        return null;
    }
  }

  @Override
  public JSONObject toJson() {
    try {
      final JSONObject jsonObject = new JSONObject();
      jsonObject.put("id", id);
      jsonObject.put("type", type);

      // Type 0, and any other code not listed here, writes only id and type.
      switch (type) {
        case 2:
          jsonObject.put("value", byteValue);
          break;
        case 3:
          jsonObject.put("value", intValue);
          break;
        case 4:
          jsonObject.put("value", new JSONArray(intList));
          break;
        case 5:
          jsonObject.put("value", stringValue);
          break;
        case 6:
          // Requires nestedEvent to be non-null, as ofNested sets it; type 7 likewise needs the
          // objectValue set by ofObject.
          jsonObject.put("value", nestedEvent.toJson());
          break;
        case 7:
          jsonObject.put("value", objectValue.toJson());
          break;
        case 8:
        case 9:
          throw new UnsupportedOperationException("Not supported in Capture");
        default:
          break;
      }

      return jsonObject;
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  @SuppressWarnings("RedundantIfStatement")
  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final CaptureEvent that = (CaptureEvent) o;

    if (id != that.id) return false;
    if (type != that.type) return false;
    if (intList != null ? !intList.equals(that.intList) : that.intList != null) return false;
    if (byteValue != null ? !byteValue.equals(that.byteValue) : that.byteValue != null)
      return false;
    if (intValue != null ? !intValue.equals(that.intValue) : that.intValue != null) return false;
    if (stringValue != null ? !stringValue.equals(that.stringValue) : that.stringValue != null)
      return false;
    if (objectValue != null ? !objectValue.equals(that.objectValue) : that.objectValue != null)
      return false;
    if (nestedEvent != null ? !nestedEvent.equals(that.nestedEvent) : that.nestedEvent != null)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Combines the fields in the order equals checks them, using the usual multiply-by-31 scheme,
    // so equal events hash equally.
    int result = id;
    result = 31 * result + type;
    result = 31 * result + (intList != null ? intList.hashCode() : 0);
    result = 31 * result + (byteValue != null ? byteValue.hashCode() : 0);
    result = 31 * result + (intValue != null ? intValue.hashCode() : 0);
    result = 31 * result + (stringValue != null ? stringValue.hashCode() : 0);
    result = 31 * result + (objectValue != null ? objectValue.hashCode() : 0);
    result = 31 * result + (nestedEvent != null ? nestedEvent.hashCode() : 0);
    return result;
  }

  /**
   * Each factory fixes the type code for its payload and leaves every other payload field null,
   * which keeps field and code consistent for toJson.
   */
  @SuppressWarnings("WeakerAccess")
  public static CaptureEvent ofNone(final int id) {
    return new CaptureEvent(id, 0, null, null, null, null, null, null);
  }

  @SuppressWarnings("WeakerAccess")
  public static CaptureEvent ofObject(final int id, final ObjectValue value) {
    return new CaptureEvent(id, 7, null, null, null, null, value, null);
  }

  @SuppressWarnings("WeakerAccess")
  public static CaptureEvent ofNested(final int id, final NestedEvent value) {
    return new CaptureEvent(id, 6, null, null, null, null, null, value);
  }

  @SuppressWarnings("WeakerAccess")
  public static CaptureEvent ofByte(final int id, final Byte byteValue) {
    return new CaptureEvent(id, 2, null, byteValue, null, null, null, null);
  }

  @SuppressWarnings("WeakerAccess")
  public static CaptureEvent ofInt(final int id, final Integer intValue) {
    return new CaptureEvent(id, 3, null, null, intValue, null, null, null);
  }

  @SuppressWarnings("WeakerAccess")
  public static CaptureEvent ofString(final int id, final String stringValue) {
    return new CaptureEvent(id, 5, null, null, null, stringValue, null, null);
  }

  @SuppressWarnings("WeakerAccess")
  public static CaptureEvent ofList(final int id, final List<Integer> intList) {
    return new CaptureEvent(id, 4, intList, null, null, null, null, null);
  }

  public int getId() {
    return id;
  }

  /**
   * Returns 0 when there is no int payload, so a type 3 event holding 0 reads the same as an event
   * of another type.
   */
  public int getIntValue() {
    return intValue != null ? intValue : 0;
  }

  /**
   * Null for any type other than 5.
   */
  public String getStringValue() {
    return stringValue;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static final class ValueParsers {
    /**
     * Reads each element with getInt, which throws JSONException for a non-numeric element, so one
     * bad entry fails the whole event.
     */
    private static List<Integer> parseIntList(final JSONArray array) throws JSONException {
      final ArrayList<Integer> list = new ArrayList<>(array.length());
      for (int i = 0; i < array.length(); i++) {
        list.add(array.getInt(i));
      }
      return list;
    }

    private static Byte toByte(final int value) {
      return (byte) value;
    }
  }
}
