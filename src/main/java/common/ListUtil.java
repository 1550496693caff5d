package common;

/** Array helpers the app's start uses. */
public final class ListUtil {

    private ListUtil() {
    }

    /** Whether the array holds an element equal to the value. */
    public static <T> boolean contains(T[] array, T value) {
        if (array == null) return false;
        for (T element : array) {
            if (element == null ? value == null : element.equals(value)) return true;
        }
        return false;
    }
}
