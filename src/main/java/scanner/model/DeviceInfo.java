package scanner.model;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonSerializable;

/**
 * Information about device which was enumerated.
 *
 * Like all other {@link JsonSerializable}s, it can be serialized with {@link #toJson()} and created with {@link
 * #fromJson(JSONObject)}.
 */
public final class DeviceInfo implements JsonSerializable {

	public static final DeviceInfo EMPTY = new DeviceInfo(0, "", "");

	/** Device type. */
	public final int type;
	/** GUID of the device. */
	public final String guid;
	/** Human-readable device name. */
	public final String name;

	public DeviceInfo(int type, String guid, String name) {
		this.type = type;
		this.guid = guid;
		this.name = name;
	}

	public static DeviceInfo fromJson(JSONObject json) throws JSONException {
		return new DeviceInfo(json.getInt("type"), json.getString("guid"), json.getString("name"));
	}

	@Override
	@SneakyThrows
	public JSONObject toJson() {
		JSONObject result = new JSONObject();
		result.put("name", name);
		result.put("guid", guid);
		result.put("type", type);
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		DeviceInfo that = (DeviceInfo) o;

		if (type != that.type)
			return false;
		if (!guid.equals(that.guid))
			return false;
		return name.equals(that.name);
	}

	@Override
	public int hashCode() {
		int result = type;
		result = 31 * result + guid.hashCode();
		result = 31 * result + name.hashCode();
		return result;
	}
}
