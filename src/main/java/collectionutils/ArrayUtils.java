/*
 * Both methods return a new ArrayList copy, so adding or removing items never changes the source
 * array.
 */
package collectionutils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Array helpers of the conversation screen. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** A modifiable list of the array's items; an empty list for null. */
    public static <T> List<T> asList(T[] items) {
        // Arrays.asList on its own is a fixed-size view of the array. Copying it into an ArrayList
        // lets the list grow and shrink.
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }

    /** The same as asList. */
    public static <T> List<T> listOf(T[] items) {
        return asList(items);
    }
}
