/*
 * A null-safe contains. A null collection gives false; otherwise the collection's own contains,
 * and its idea of equality, decides.
 */
package collectionutils;

import java.util.Collection;

/** Collection helpers of the conversation screen. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Whether the collection holds value; false for a null collection. */
    public static <T> boolean containsValue(Collection<T> collection, T value) {
        return collection != null && collection.contains(value);
    }
}
