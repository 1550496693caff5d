/*
 * IntPair that carries a PairGroup and a tally starting at zero; equality and hash still come from
 * the two ints alone.
 */
package barcode;

final class CountedPair extends IntPair {

    private int count;
    private final PairGroup pattern;

    int getCount() {
        return this.count;
    }

    PairGroup getPattern() {
        return this.pattern;
    }

    CountedPair(int first, int second, PairGroup group) {
        super(first, second);
        pattern = group;
    }

    void increment() {
        count++;
    }
}
