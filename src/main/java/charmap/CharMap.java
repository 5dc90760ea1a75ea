/*
 * Map keyed by Character that adds primitive char lookup and entries.
 */
package charmap;

import java.util.Map;

public interface CharMap<V> extends Map<Character, V> {
    V getByChar(char key);
    interface CharEntry<V> {
        char key();
        V value();
    }
}
