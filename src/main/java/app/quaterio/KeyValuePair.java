/*
 * Mutable holder for one string key and its string value, both null until set.
 */
package app.quaterio;

public final class KeyValuePair {
   public String key;
   public String value;
}
