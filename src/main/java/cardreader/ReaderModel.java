/*
 * Maps each supported reader model to its string name.
 */
package cardreader;

public enum ReaderModel {
    PAX_STONE_READER("pax-stone");

    public String mName;

    ReaderModel(String name) {
        mName = name;
    }
}
