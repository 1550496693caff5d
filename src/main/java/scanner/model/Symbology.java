/*
 * Represents a code type by its numeric id and derives a display name from it: ids 0 to 47 index
 * the barcode name table, ids listed in NFC_TYPES map to NFC tag names, and any other id is named
 * "Unknown". Instances come only from of, which leaves status null, or withStatus; flags is always
 * null. fromJson picks between those two factories depending on whether "status" is present, and
 * toJson writes the fields back, with equals and hashCode covering all four.
 */
package scanner.model;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonSerializable;

/**
 * Model class to constitute the different kinds of symbologies.
 */
public final class Symbology implements JsonSerializable {

	public final int id;
	public final Integer flags;
	public final String name;
	public final Integer status;

	/**
	 * The name is resolved once here; both tables are static and filled when the class
	 * initializes, before any instance can be built.
	 */
	private Symbology(int id, @Nullable Integer status) {
		this.id = id;
		this.flags = null;
		this.name = lookupName(id);
		this.status = status;
	}
	
	/**
	 * For example, id 2 gives "Aztec"; id 0x102 (258) is past the 48-entry array, so the map gives
	 * "Felica"; id 60 is in neither and gives "Unknown". A negative id throws
	 * ArrayIndexOutOfBoundsException, which the catch also covers.
	 */
	static String lookupName(int id) {
		String name = null;
		try {
			name = NAMES[id];
		}catch (IndexOutOfBoundsException ex) {
		}
		if(name == null) {
			name = NFC_TYPES.get(id); //check if there's an NFC type with that id
		}
		return name == null ? "Unknown" : name;
	}

	public static Symbology fromJson(JSONObject json) throws JSONException {
		int id = json.getInt("id");
		// The built Symbology always has null flags, whatever this value is.
		int flags = json.optInt("flags"); //THIS IS CURRENTLY IGNORED
		// isNull is true both when "status" is absent and when it is JSON null, so either case
		// yields a Symbology without a status.
		if (json.isNull("status"))
			return Symbology.of(id);
		// optInt falls back to 0 when the value cannot be read as a number.
		int status = json.optInt("status");
		return Symbology.withStatus(id, status);
	}

	@Override
	@SneakyThrows
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		json.put("id", id);
		// org.json drops a key whose value is null, so "flags" is never written and "status" only
		// when set; fromJson then maps the missing status back to null.
		json.put("flags", flags);
		json.put("name", name);
		json.put("status", status);
		return json;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		Symbology symbology = (Symbology) o;

		if (id != symbology.id)
			return false;
		if (flags != null ? !flags.equals(symbology.flags) : symbology.flags != null)
			return false;
		if (!name.equals(symbology.name))
			return false;
		return status != null ? status.equals(symbology.status) : symbology.status == null;
	}

	@Override
	public int hashCode() {
		int result = id;
		result = 31 * result + (flags != null ? flags.hashCode() : 0);
		result = 31 * result + name.hashCode();
		result = 31 * result + (status != null ? status.hashCode() : 0);
		return result;
	}
	
	public static Symbology of(int id) {
		return new Symbology(id, null);
	}
	
	public static Symbology withStatus(int id, int status) {
		return new Symbology(id, status);
	}
	
    /**
     * Each name's index is its id, so inserting or reordering entries changes the name of existing
     * ids.
     */
    private final static String[] NAMES = { "None Specified", "Australia Post",
        "Aztec", "Bookland Ean", "British Post", "Canada Post",
        "Chinese 2of5", "Codabar", "Codablock A", "Codablock F", "Code 11",
        "Code 39", "Code 39 Extended", "Code 39 Trioptic", "Code 93",
        "Code 128", "Data Matrix", "Dutch Post", "EAN 8", "EAN 13",
        "EAN 128", "EAN 128 Irregular", "EAN UCC Composite AB",
        "EAN UCC Composite C", "GS1 Databar", "GS1 Databar Limited",
        "GS1 Databar Expanded", "Interleaved 2of5", "ISBT 128", "Japan Post",
        "Matrix 2of5", "Maxicode", "MSI", "PDF 417", "PDF 417 Micro", "Planet",
        "Plessey", "Postnet", "QR Code", "Standard 2of5", "Telepen",
        "TLC 39", "UPC A", "UPC E0", "UPC E1", "USPS Intelligent Mail",
        "Direct Part Marking", "Han Xin" };
    
    /**
     * Names of NFC types, keyed by id.
     */
    public static final Map<Integer, String> NFC_TYPES = new HashMap<Integer, String>();
    static{
    	// These ids start at 0x100, above the array's range, so no id has a name in both tables.
    	NFC_TYPES.put(0x100, "ISO 14443 type A (at least level 3)");
    	NFC_TYPES.put(0x101, "ISO 14443 type B (at least level 3)");
    	NFC_TYPES.put(0x102, "Felica");
    	NFC_TYPES.put(0x103, "ISO 15693");
    	NFC_TYPES.put(0x104, "NXP ICODE1");
    	NFC_TYPES.put(0x105, "Inside Secure PicoTag");
    	NFC_TYPES.put(0x106, "Innovision Topaz/Jewel");
    	NFC_TYPES.put(0x107, "Thinfilm NFC Barcode");
    	NFC_TYPES.put(0x108, "ST MicroElectronics SR family");
    	NFC_TYPES.put(0x109, "ASK CTS256B or CTS512B");
    	NFC_TYPES.put(0x10A, "NFC Forum");
    	NFC_TYPES.put(0x10B, "Innovatron Radio Protocol");
    }

	public String getName() {
		return name;
	}
	
}
