/*
 * Returns String.hashCode() as decimal text; a null input throws.
 */
package app.hashing;

public class StringHasher implements Hasher {
    @Override
    public String hash(String str) {
        return String.valueOf(str.hashCode());
    }
}
