package tlv;

import java.util.Arrays;
import java.util.Vector;

public class TlvConstructed extends TlvBase {
	/**
	 * Array of TlvElement
	 */
	public Vector<TlvElement> children = null;


	/**
	 * @param tag: tag of this object
	 * @param val: list of TLV elements of this object
	 */
	public TlvConstructed(byte[] tag, Vector<TlvElement> val) {
		setTag(tag);
		addChildren(val);
	}


	/**
	 * @return the combined length
	 */
	@Override
	public int getLength() {
		int childLen = getChildrenLength();
		return childLen + tag.length + BerUtil.getLengthFieldSize(childLen);
	}


	/**
	 * return the values of the children of this object, one after another
	 *
	 * @return the value
	 */
	@Override
	public byte[] getBytes() {
		int valLen = getChildrenLength();
		if (valLen == 0) {
			return null;
		}

		byte[] vals = new byte[valLen];
		int i = 0;
		for (int a = 0; a < children.size(); a++) {
			byte[] tmp = children.elementAt(a).getBytes();
			if (tmp == null) {
				continue;
			}
			for (int b = 0; b < tmp.length; b++, i++) {
				vals[i] = tmp[b];
			}
		}
		return Arrays.copyOf(vals, i);
	}


	/**
	 * add children of this
	 *
	 * @param v: list tlv object that need to be added
	 */
	public void addChildren(Vector<TlvElement> v) {
		if (v == null) {
			return;
		}
		if (children == null) {
			children = new Vector<TlvElement>();
		}
		children.addAll(v);
	}


	public int getChildrenLength() {
		if ((children == null) || (children.size() == 0)) {
			return 0;
		}
		int valLen = 0;
		for (int i = 0; i < children.size(); i++) {
			valLen += children.elementAt(i).getLength();
		}
		return valLen;
	}


	@Override
	public String toString() {
		return "ConstructedObject{" + "_vals=" + children +
			'}';
	}
}
