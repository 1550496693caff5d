package tlv;

/**
 * TLV or BER TLV object, data structure
 * implemented through TlvBase by TlvPrimitive and TlvConstructed
 */
public interface TlvElement {

	/**
	 * length of TLV data structure
	 *
	 * @return the total encoded length
	 */
	int getLength();


	/**
	 * tag size in byte
	 */
	int getTagLength();

	byte[] getBytes();
}
