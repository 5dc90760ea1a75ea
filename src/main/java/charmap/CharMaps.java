/*
 * Holds one shared, stateless empty IntMap whose lookups find nothing and whose put operations
 * throw.
 */
package charmap;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class CharMaps {
    /**
     * One instance can be shared by all callers because the map holds no state and is typed over
     * Object.
     */
    public static final EmptyIntMap EMPTY = new EmptyIntMap();

    /**
     * Reads report an empty map: get returns null, size is zero, and the key, value and entry
     * views are empty immutable collections.
     */
    public static final class EmptyIntMap implements IntMap<Object> {

        @Override public final void clear() { }
        @Override public final boolean containsKey(Object key) { return false; }
        @Override public final boolean containsValue(Object value) { return false; }
        @Override public final Set<Entry<Integer, Object>> entrySet() { return Collections.emptySet(); }
        @Override public final Iterable<IntEntry<Object>> entries() { return Collections.emptySet(); }
        @Override public final Object get(int key) { return null; }
        @Override public final Object get(Object key) { return null; }
        @Override public final boolean isEmpty() { return true; }
        @Override public final Set<Integer> keySet() { return Collections.emptySet(); }
        /**
         * Adding is refused with UnsupportedOperationException; only putAt gives the message put.
         */
        @Override public final Object put(Integer key, Object value) { throw new UnsupportedOperationException(); }
        @Override public final Object putAt(int key, Object value) { throw new UnsupportedOperationException("put"); }
        @Override public final void putAll(Map<? extends Integer, ? extends Object> map) { throw new UnsupportedOperationException(); }
        /**
         * Unlike the put methods, removal and clear succeed silently, with remove returning null
         * as if the key were absent.
         */
        @Override public final Object remove(int key) { return null; }
        @Override public final Object remove(Object key) { return null; }
        @Override public final int size() { return 0; }
        @Override public final Collection<Object> values() { return Collections.emptyList(); }
    }
}
