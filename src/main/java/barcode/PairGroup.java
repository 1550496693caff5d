/*
 * Group identified by its value, holding the counts array it was given and two points on a single
 * row.
 */
package barcode;

import com.google.zxing.ResultPoint;

public final class PairGroup {

    private final int value;
    private final int[] counts;
    private final ResultPoint[] points;

    public ResultPoint[] getPoints() {
        return points;
    }
    public int[] getCounts() {
        return counts;
    }
    public int getValue() {
        return value;
    }

    public boolean equals(Object other) {
        if (!(other instanceof PairGroup)) {
            return false;
        }
        // Only value decides equality and hash; counts and points are not compared.
        return value == ((PairGroup) other).value;
    }

    public int hashCode() {
        return value;
    }

    public PairGroup(int value, int[] counts, int start, int end, int row) {
        this.value = value;
        this.counts = counts;
        // Both points lie on the row, one at the start and one at the end x position.
        this.points = new ResultPoint[]{new ResultPoint(start, row), new ResultPoint(end, row)};
    }
}
