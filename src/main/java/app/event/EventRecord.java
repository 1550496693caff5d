/*
 * Models one typed event record: an int id, a numeric type code and at most one payload, which is
 * a byte, an int, a string, decoded scan data or device info. fromJson reads "id" and "type" and
 * hands off to a with* factory that fills only the matching field, and toJson writes the same keys
 * back with the payload under "value". Unlike CaptureEvent, fromJson throws
 * IllegalArgumentException on an unknown code instead of returning null. The codes also differ:
 * here 1 is a byte and 2 an int. Instances are immutable and compare by all fields.
 */
package app.event;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonSerializable;
import scanner.model.DeviceInfo;
import scanner.model.ScanData;

public final class EventRecord implements JsonSerializable {
  public final int id;
  /**
   * Payload codes: 0 none, 1 byteValue, 2 intValue, 4 stringValue, 5 decodedData, 6 deviceInfo.
   */
  public final int type;
  public final @Nullable Byte byteValue;
  public final @Nullable Integer intValue;
  public final @Nullable String stringValue;
  public final @Nullable ScanData decodedData;
  public final @Nullable DeviceInfo deviceInfo;

  private EventRecord(
      final int id,
      final int type,
      final @Nullable Byte byteValue,
      final @Nullable Integer intValue,
      final @Nullable String stringValue,
      final @Nullable ScanData decodedData,
      final @Nullable DeviceInfo deviceInfo) {
    this.id = id;
    this.type = type;
    this.byteValue = byteValue;
    this.intValue = intValue;
    this.stringValue = stringValue;
    this.decodedData = decodedData;
    this.deviceInfo = deviceInfo;
  }

  public static EventRecord fromJson(final JSONObject json) throws JSONException {
    final int id = json.getInt("id");
    final int type = json.getInt("type");

    switch (type) {
      case 0:
        return withNone(id);
      case 1:
        // The cast keeps only the low eight bits, so a stored value of 200 reads back as -56.
        return withByte(id, (byte) json.getInt("value"));
      case 2:
        return withInt(id, json.getInt("value"));
      case 4:
        return withString(id, json.getString("value"));
      case 5:
        return withDecodedData(id, ScanData.fromJson(json.getJSONObject("value")));
      case 6:
        return withDeviceInfo(id, DeviceInfo.fromJson(json.getJSONObject("value")));
      // Code 3, and any code not listed here, lands in default and aborts parsing of the whole
      // record.
      default:
        throw new IllegalArgumentException(
            "Event contained a value with an unknown type. "
                + "Expected value to be a string, a long, a byte, decoded data or a device"
        );
    }
  }

  @Override
  public JSONObject toJson() {
    try {
      final JSONObject jsonObject = new JSONObject();
      jsonObject.put("id", id);
      jsonObject.put("type", type);

      // Must mirror the mapping in fromJson; type 0 and unlisted codes write only id and type.
      switch (type) {
        case 1:
          jsonObject.put("value", byteValue);
          break;
        case 2:
          jsonObject.put("value", intValue);
          break;
        case 4:
          jsonObject.put("value", stringValue);
          break;
        case 5:
          // Requires decodedData to be set, as withDecodedData does; type 6 needs deviceInfo in
          // the same way.
          jsonObject.put("value", decodedData.toJson());
          break;
        case 6:
          jsonObject.put("value", deviceInfo.toJson());
          break;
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

    final EventRecord that = (EventRecord) o;

    if (id != that.id) return false;
    if (type != that.type) return false;
    if (byteValue != null ? !byteValue.equals(that.byteValue) : that.byteValue != null)
      return false;
    if (intValue != null ? !intValue.equals(that.intValue) : that.intValue != null) return false;
    if (stringValue != null ? !stringValue.equals(that.stringValue) : that.stringValue != null)
      return false;
    if (decodedData != null ? !decodedData.equals(that.decodedData) : that.decodedData != null) return false;
    if (deviceInfo != null ? !deviceInfo.equals(that.deviceInfo) : that.deviceInfo != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the fields in the order equals compares them, multiplying by 31 at each step.
    int result = id;
    result = 31 * result + type;
    result = 31 * result + (byteValue != null ? byteValue.hashCode() : 0);
    result = 31 * result + (intValue != null ? intValue.hashCode() : 0);
    result = 31 * result + (stringValue != null ? stringValue.hashCode() : 0);
    result = 31 * result + (decodedData != null ? decodedData.hashCode() : 0);
    result = 31 * result + (deviceInfo != null ? deviceInfo.hashCode() : 0);
    return result;
  }

  /**
   * Each factory pairs one type code with its payload and leaves the other payload fields null,
   * which keeps code and field consistent for toJson.
   */
  public static EventRecord withNone(final int id) {
    return new EventRecord(id, 0, null, null, null, null, null);
  }

  public static EventRecord withDecodedData(final int id, final ScanData decodedData) {
    return new EventRecord(id, 5, null, null, null, decodedData, null);
  }

  public static EventRecord withDeviceInfo(final int id, final DeviceInfo deviceInfo) {
    return new EventRecord(id, 6, null, null, null, null, deviceInfo);
  }

  public static EventRecord withByte(final int id, final Byte value) {
    return new EventRecord(id, 1, value, null, null, null, null);
  }

  public static EventRecord withInt(final int id, final Integer value) {
    return new EventRecord(id, 2, null, value, null, null, null);
  }

  public static EventRecord withString(final int id, final String value) {
    return new EventRecord(id, 4, null, null, value, null, null);
  }

  /**
   * Returns 0 when there is no byte payload, so a missing byte looks the same as a stored 0;
   * getIntValue does the same for ints.
   */
  public byte getByteValue() {
    return byteValue != null ? byteValue : 0;
  }

  /**
   * Null unless the record is type 5.
   */
  public ScanData getDecodedData() {
    return decodedData;
  }

  public int getId() {
    return id;
  }

  public int getIntValue() {
    return intValue != null ? intValue : 0;
  }

  /**
   * Null unless the record is type 4.
   */
  public String getStringValue() {
    return stringValue;
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
