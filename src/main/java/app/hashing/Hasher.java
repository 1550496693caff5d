/*
 * Contract for turning a string into a string hash value.
 */
package app.hashing;

public interface Hasher {
    String hash(final String str);
}
