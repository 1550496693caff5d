package encoding;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 digest, fed incrementally.
 */
public class Digest {

    private final MessageDigest sha256;

    public Digest() {
        try {
            sha256 = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void update(byte[] input, int offset, int length) {
        sha256.update(input, offset, length);
    }

    public byte[] digest() {
        return sha256.digest();
    }
}
