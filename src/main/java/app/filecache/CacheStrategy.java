/*
 * Marker interface with no members, implemented by FileCache.
 */
package app.filecache;

public interface CacheStrategy {

}
