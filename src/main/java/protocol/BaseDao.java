package protocol;

import java.util.List;

import exceptions.TlvException;
import tlv.TlvElement;
import tlv.TlvParser;
import tlv.TlvPrimitive;

/**
 * The data of one reader answer, read as BER-TLV elements.
 */
public class BaseDao {

    private final byte[] data;
    private final List<TlvElement> elements;

    /**
     * @throws TlvException when the data is no well-formed TLV.
     */
    public BaseDao(byte[] data) throws TlvException {
        this.data = data;
        this.elements = data == null || data.length == 0 ? java.util.Collections.emptyList() : TlvParser.parseAll(data);
    }

    public byte[] getData() {
        return data;
    }

    public List<TlvElement> getElements() {
        return elements;
    }

    /** The value of the first primitive element with this tag, searched depth-first; null if absent. */
    public byte[] find(byte[] tag) {
        return find(elements, tag);
    }

    private static byte[] find(List<TlvElement> list, byte[] tag) {
        for (TlvElement element : list) {
            if (element instanceof TlvPrimitive && java.util.Arrays.equals(((TlvPrimitive) element).getTag(), tag)) {
                return element.getBytes();
            }
            if (element instanceof tlv.TlvConstructed && ((tlv.TlvConstructed) element).children != null) {
                byte[] found = find(((tlv.TlvConstructed) element).children, tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
