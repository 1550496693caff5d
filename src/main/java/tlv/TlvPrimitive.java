package tlv;

import java.util.Arrays;

/**
 * Primitive object:
 * <tag><len><value>.
 */
public class TlvPrimitive extends TlvBase {
	/**
	 * contain value of this object
	 */
	public byte[] value = null;


	/**
	 * Constructor. Create TlvPrimitive.
	 */
	public TlvPrimitive(byte[] tag, byte[] val) {
		setTag(tag);
		setValue(val);
	}


	@Override
	public int getLength() {
		int valLen = getValueLength();
		return tag.length + valLen + BerUtil.getLengthFieldSize(valLen);
	}


	/**
	 * get length of value.
	 */
	public int getValueLength() {
		if (value != null) {
			return value.length;
		}
		return 0;
	}


	public void setValue(byte[] val) {
		if (val != null) {
			this.value = val.clone();
		} else
			this.value = null;
	}


	/**
	 * return the value of this object
	 */
	@Override
	public byte[] getBytes() {
		return value;
	}


	/**
	 * @return value in string
	 */
	@Override
	public String toString() {
		return "PrimitiveObject{" +
			"_val=" + Arrays.toString(value) +
			'}';
	}
}
