/*
 * Concrete file cache with a size limit of 512 MiB, that is 536870912 bytes.
 */
package app.filecache;

public final class DefaultFileCache extends FileCache {
    public final long maxCacheSize = 536870912L;
}
