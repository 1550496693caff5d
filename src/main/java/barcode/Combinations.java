/*
 * Ranks an array of element widths by summing, position by position, binomial counts of how the
 * remaining total can be split. From each count it subtracts corrections for parts above maxWidth
 * and, when mod8Shift is set, one extra correction.
 */
package barcode;

public final class Combinations {

    /**
     * Computes C(n, k) by multiplying down from n and dividing as it goes, which keeps
     * intermediates small. For binomial(5, 2): i=2, j=3, then 5/1=5, then 20/2=10, giving 10.
     */
    private static int binomial(int n, int k) {
        int i;
        int j;
        int x = n - k;
        if (x > k) {
            i = k;
            j = x;
        } else {
            i = x;
            j = k;
        }
        int val = 1;
        int den = 1;
        for (int num = n;num > j;num--) {
            val *= num;
            if (den <= i) {
                val /= den;
                den++;
            }
        }
        for (int den2 = den;den2 <= i;den2++) {
            val /= den2;
        }
        return val;
    }

    public static int countCombinations(int[] widths, int maxWidth, boolean mod8Shift) {

        int sum = 0;
        for (int i : widths) {
            sum += i;
        }

        int upTo = widths.length;
        int count = 0;
        int bits = 0;
        int i = 0;
        // Each pass fixes position i and counts every p from 1 up to widths[i]-1, and the last
        // position is never iterated. p ends equal to widths[i] when that is at least 1, so sum
        // drops by that width.
        while (true) {
            int i2 = upTo - 1;
            if (i >= i2) {
                return count;
            }
            int mask_i = 1 << i;
            bits |= mask_i;
            int p = 1;
            while (p < widths[i]) {
                int left = sum - p;
                int used = upTo - i;
                int groups = used - 2;
                int choices = binomial(left - 1, groups);
                // bits is nonzero only on the first inner pass of each position, so this
                // correction can apply at most once per position.
                if (mod8Shift && bits == 0 && left - (used - 1) >= used - 1) {
                    choices -= binomial(left - used, groups);
                }
                if (used - 1 > 1) {
                    int choices2 = 0;
                    int j2 = left - groups;
                    while (j2 > maxWidth) {
                        choices2 += binomial(left - j2 - 1, used - 3);
                        j2--;
                    }
                    choices -= choices2 * (i2 - i);
                } else if (left > maxWidth) {
                    choices--;
                }
                count += choices;
                p++;
                bits &= ~mask_i;
            }
            sum -= p;
            i++;
        }
    }
}
