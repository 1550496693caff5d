package tlv;

import exceptions.TlvException;

import java.util.Arrays;

public class BerUtil {

	/**
	 * this method assume that the TLV is correct
	 *
	 * @param tlv
	 * @return the decoded length value
	 */
	public static int decodeLength(byte[] tlv, int l) {
		byte[] len = getLengthBytes(tlv, l);
		if (len.length == 1) {
			// one byte only
			return len[0];
		} else {
			// contain flag
			int flag = len[0]; // check how long the length data
			int length = 0x00;
			for (int a = 0; a < (flag & 0x0f); a++) {
				length = length << 8;

				// convert negative unsinged byte
				int tmp = len[a + 1];
				if (tmp < 0) {
					tmp = (tmp & 0x7f) + 0x80;
				}
				length = length + tmp;
			}
			return length;
		}
	}


	public static byte[] getLengthBytes(byte[] tlv, int l) {
		if (l < (tlv.length - 1)) {
			return BerUtil.getFirstTag(Arrays.copyOfRange(tlv, l, tlv.length));
		} else {
			return new byte[]{tlv[l]};
		}
	}


	public static int getIdentifierSize(byte tlv[], int s) throws TlvException {
		if (tlv == null) throw new IllegalArgumentException("null");
		try {
			int size = 1;
			int i;
			// check if it the follow tag exit or not
			if ((tlv[s] & 0x1f) == 0x1f) {
				// more readTag
				for (i = 1; (tlv[s + i] & 0x80) != 0; i++) ;
				size += i;
			}
			return size;
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new TlvException(e.getMessage());
		}
	}


	/**
	 * return only the tag data, exclude the length
	 *
	 * @param b
	 * @return
	 */
	public static byte[] getFirstTag(byte[] b) {
		return Arrays.copyOfRange(b, 0, getTagSize(b));
	}


	/**
	 * return the size of tag data
	 *
	 * @param b byte array of the TLV object
	 * @return the size of tag size.
	 */
	public static int getTagSize(byte[] b) {
		return getTagSizeAt(b, 0);
	}


	/**
	 * get the size of tag at the position s
	 *
	 * @param b
	 * @param s
	 * @return
	 */
	public static int getTagSizeAt(byte[] b, int s) {
		if ((b[s] & 0x80) == 0) {
			// 1 byte tag
			return 1;
		} else {
			// flag byte plus the count given in its low bits
			return (b[s] & 0x0f) + 1;
		}
	}


	/**
	 * return the size of length field
	 *
	 * @param length: length of the value
	 * @return byte size of field length in TLV format, ber encoding
	 */
	public static int getLengthFieldSize(int length) {

		if (length < 0x80) { // 128
			return 1;
		}
		// 2 byte or more
		int lendat = 0;
		for (int temp = length; temp != 0; temp = temp >> 8) {
			lendat++;
		}

		if (lendat > 0x0f) {
			throw new IllegalArgumentException("len " + length + "to big for BER TLV!");
		}

		return lendat + 1; // 1 more byte of flag
	}


	/**
	 * parse byte array ( offset s ) into tag component, without length.
	 * Array copy.
	 *
	 * @param tlv array of TLV data structure
	 * @param s   byte offset
	 * @return tag data structure
	 */
	public static byte[] readTag(byte tlv[], int s) throws TlvException {
		return Arrays.copyOfRange(tlv, s, getIdentifierSize(tlv, s) + s);
	}


	/**
	 * check if the identifier represent constructed object or not
	 *
	 * @return true if it is constructed type
	 */
	public static boolean isConstructed(byte tid) {
		return (tid & 0x20) == 0x20;
	}
}
