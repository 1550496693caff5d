/*
 * Holds the tag bytes shared by TLV elements and measures them through BerEncoder.
 */
package tlv;

import encoding.BerEncoder;

public abstract class TlvBase implements TlvElement {

	/**
	 * Array that mandatory have.
	 */
	public byte[] tag = null;


	@Override
	public int getTagLength() {
		return BerEncoder.getTagSize(getTag());
	}


	/**
	 * @return tag
	 */
	public byte[] getTag() {
		return tag;
	}


	public void setTag(byte[] tag) {
		// Cloning keeps later edits to the caller's array out of this tag.
		this.tag = tag.clone();
	}

}
