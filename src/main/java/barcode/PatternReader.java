/*
 * Base for row readers, holding reusable scratch arrays plus static helpers that adjust and
 * validate element counts. The getters hand out the same array instances on every call, so
 * subclasses fill and mutate them in place. Subclasses then nudge counts with decrementAtMin and
 * incrementAtMax, screen them with isValidRatio and match them with findBestPattern.
 */
package barcode;

import com.google.zxing.NotFoundException;

import com.google.zxing.oned.OneDReader;

public abstract class PatternReader extends OneDReader {

    private final int[] counts = new int[4];
    private final int[] pairCounts = new int[8];
    private final float[] scores = new float[4];
    private final float[] bestScores = new float[4];
    /**
     * Each is half the length of pairCounts, so four entries.
     */
    private final int[] evenCounts = new int[pairCounts.length / 2];
    private final int[] oddCounts = new int[pairCounts.length / 2];

    protected PatternReader() {}

    /**
     * Decrements the entry with the lowest score, and ties go to the earliest index; scores {0.3,
     * 0.1, 0.1, 0.5} decrement array[1].
     */
    protected static void decrementAtMin(int[] array, float[] scores) {

        int min = 0;
        float minScore = scores[0];
        for (int i = 1;i < array.length;i++) {
            if (scores[i] < minScore) {
                min = i;
                minScore = scores[i];
            }
        }
        array[min]--;
    }

    protected static void incrementAtMax(int[] array, float[] scores) {

        int max = 0;
        float maxScore = scores[0];
        for (int i = 1;i < array.length;i++) {
            if (scores[i] > maxScore) {
                max = i;
                maxScore = scores[i];
            }
        }
        array[max]++;
    }

    /**
     * The first two counts must form a share of the four-count total inside a fixed window, and
     * the largest count must be under ten times the smallest. For {4,4,1,1}, 8/10 = 0.8 is inside
     * the window and 4 < 10, so the result is true. All zeros give 0/0 = NaN, which fails both
     * range comparisons.
     */
    protected static boolean isValidRatio(int[] counts) {
        int countOne = counts[0] + counts[1];
        float ratio = countOne / (float) (countOne + counts[2] + counts[3]);
        if (ratio >= 0.7916667f && ratio <= 0.89285713f) {
            int min = Integer.MAX_VALUE;
            int max = Integer.MIN_VALUE;
            for (int count : counts) {
                if (count > max) {
                    max = count;
                }
                if (count < min) {
                    min = count;
                }
            }
            if (max < min * 10) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first index whose variance, computed with 0.45f passed as the limit, is below
     * 0.2f, so an earlier pattern wins over a closer later one. Throws when no pattern qualifies.
     */
    protected static int findBestPattern(int[] counts, int[][] patterns) throws NotFoundException {

        for (int i = 0;i < patterns.length;i++) {
            if (OneDReader.patternMatchVariance(counts, patterns[i], 0.45f) < 0.2f) {
                return i;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    protected final int[] getPairCounts() {
        return pairCounts;
    }

    protected final int[] getCounts() {
        return counts;
    }

    protected final int[] getOddCounts() {
        return oddCounts;
    }

    protected final float[] getBestScores() {
        return bestScores;
    }

    protected final int[] getEvenCounts() {
        return evenCounts;
    }

    protected final float[] getScores() {
        return scores;
    }
}
