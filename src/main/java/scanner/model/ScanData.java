/*
 * Holds one scan result: a Symbology and the raw bytes, with JSON conversion both ways and text
 * decoding. fromJson reads a "data" array of numbers and an "id", then builds the result through
 * of, which resolves the id with Symbology.of. toJson writes the id, the resolved name and the
 * bytes. Every string getter decodes the same bytes as UTF-8.
 */
package scanner.model;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.logging.Logger;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import json.JsonSerializable;

/**
 * Raw data returned from a scan including raw bytes.
 *
 * Like all other {@link JsonSerializable}s, it can be serialized with {@link #toJson()} and created with
 * {@link #fromJson(JSONObject)}.
 */
public final class ScanData implements JsonSerializable {

	private static final Logger LOG = Logger.getLogger(ScanData.class.getName());
	public final Symbology symbology;
	/**
	 * equals and hashCode compare the contents of this array, not its reference, so the two stay
	 * consistent.
	 */
	public final byte[] data;

	private ScanData(Symbology symbology, byte[] data) {
		this.symbology = symbology;
		this.data = data;
	}

	public static ScanData fromJson(JSONObject json) throws JSONException {
		JSONArray arrayData = json.getJSONArray("data");
		byte[] result = new byte[arrayData.length()];
		for (int i = 0; i < arrayData.length(); i++)
			try {
				// The cast keeps only the low eight bits, so 200 becomes -56 and 256 becomes 0.
				result[i] = (byte) arrayData.getInt(i);
			}catch (JSONException ex) {
				// entries that are not numbers are left as zero
				LOG.warning("Skipping byte: " + ex.getMessage());
			}
		// The "name" key written by toJson is not read back; the symbology is rebuilt from the id
		// alone, so its status is null.
		return of(json.getInt("id"), result);
	}

	@Override
	@SneakyThrows
	public JSONObject toJson() {
		JSONObject result = new JSONObject();
		result.put("id", symbology.id);
		result.put("name", symbology.name);
		Byte[] objectData = new Byte[data.length];
		for (int i = 0; i < data.length; i++)
			objectData[i] = data[i];
		// Bytes are written as signed values, e.g. 0xC8 as -56, which the cast in fromJson turns
		// back into the same byte.
		result.put("data", new JSONArray(Arrays.asList(objectData)));
		return result;
	}

	public String getText() {
		// Malformed UTF-8 sequences decode to the replacement character rather than throwing.
		return decode(Charset.forName("UTF-8"));
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		ScanData scanData = (ScanData) o;

		if (!symbology.equals(scanData.symbology))
			return false;
		return Arrays.equals(data, scanData.data);
	}

	@Override
	public int hashCode() {
		int result = symbology.hashCode();
		result = 31 * result + Arrays.hashCode(data);
		return result;
	}

	public static ScanData of(int id, byte[] data) {
		return new ScanData(Symbology.of(id), data);
	}

	/**
	 * getSymbology, getSource and getDataSource all return the same field, and getString, getCode
	 * and getData all return getText.
	 */
	public Symbology getSymbology() {
		return symbology;
	}

	public Symbology getSource() {
		return symbology;
	}

	public Symbology getDataSource() {
		return symbology;
	}

	public String getString() {
		return getText();
	}

	public String getCode() {
		return getText();
	}

	public String getData() {
		return getText();
	}

	public String decode(Charset charset) {
		return new String(data, charset);
	}
}
