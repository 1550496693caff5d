package tlv;

import exceptions.TlvException;

import java.util.Arrays;
import java.util.Vector;

/**
 * TlvParser is the parsing the byte array into TLV data structure.
 */
public class TlvParser {

	public static int parseElement(Vector<TlvElement> v, byte[] tlv, int start) throws TlvException {


		byte[] tag = BerUtil.readTag(tlv, start);
		int l = start + tag.length;

		if (l >= tlv.length) {
			throw new TlvException("Missing length field");
		}
		int len = BerUtil.decodeLength(tlv, l);

		if (len < 0) {
			throw new TlvException("Invalid length value");
		}
		if (len > (tlv.length - l)) { // len + offset > real
			throw new TlvException("Length value too high");
		}
		l += BerUtil.getTagSizeAt(tlv, l);
		if (len > (tlv.length - l)) { // len + offset > real
			throw new TlvException("Length value too high");
		}

		TlvBase obj;
		byte[] val = null;
		if (len > 0) {
			val = Arrays.copyOfRange(tlv, l, l + len);
		}
		// a constructed object holds nested TLV elements
		if (BerUtil.isConstructed(tag[0])) {
			Vector<TlvElement> list = null;

			if (val != null) {
				list = new Vector<TlvElement>();

				// parse children
				int lastIndex = 0;
				while (lastIndex < val.length) {
					lastIndex = parseElement(list, val, lastIndex);
				}
			}

			obj = new TlvConstructed(tag, list);
		} else {
			obj = new TlvPrimitive(tag, val);
		}
		v.add(obj);

		return l + len;
	}


	/**
	 * parse the raw data from tlv into Tag, Length, Value and feed to the data structure
	 * support standard TLV,BER TLV data
	 *
	 * @param tlv byte array of tlv
	 * @return vector of constructing data structure :
	 * TlvElement of primitive object ( see {@link TlvPrimitive} ) or constructed object ( see {@link TlvConstructed} )
	 */
	public static Vector<TlvElement> parseAll(byte tlv[]) throws TlvException {
		return parseFrom(tlv, 0);
	}


	/**
	 * parse from, to the end of tlv packet
	 */
	public static Vector<TlvElement> parseFrom(byte tlv[], int startIdx) throws TlvException {
		if (tlv == null || tlv.length == 0 || startIdx > tlv.length) {
			throw new TlvException("no input!");
		}

		return parseRange(tlv, startIdx, tlv.length - startIdx);
	}


	/**
	 * parse to the size of len
	 */
	public static Vector<TlvElement> parseRange(byte tlv[], int startIdx, int len) throws TlvException {
		if (tlv == null || tlv.length == 0 || startIdx > tlv.length || (startIdx + len) > tlv.length) {
			throw new TlvException("no input!");
		}

		Vector<TlvElement> v = new Vector<TlvElement>();
		int lastIdx = startIdx;
		while (lastIdx < startIdx + len) {
			lastIdx = parseElement(v, tlv, lastIdx);

		}
		return v;
	}
}
