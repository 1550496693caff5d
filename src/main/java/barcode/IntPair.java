/*
 * Immutable pair of ints with value equality, extended by subclasses that add their own state.
 */
package barcode;

public class IntPair {

    private final int first;
    private final int second;

    public final int getFirst() {
        return first;
    }
    public final int getSecond() {
        return second;
    }

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    /**
     * A subclass instance with the same two ints compares equal, because any state the subclass
     * adds is ignored.
     */
    public final boolean equals(Object other) {
        if (!(other instanceof IntPair)) {
            return false;
        }
        IntPair p = (IntPair) other;
        return first == p.first && second == p.second;
    }

    /**
     * With XOR, (a, b) and (b, a) share a hash, and every pair with first == second hashes to 0.
     */
    public final int hashCode() {
        return first ^ second;
    }

    public final String toString() {
        return first + "(" + second + ")";
    }
}
