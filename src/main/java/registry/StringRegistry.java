/*
 * One process-wide string list; each single Vector call is synchronized.
 */
package registry;

import java.util.Vector;

public final class StringRegistry {
    public static Vector<String> entries = new Vector<>();
}
