/*
 * Provides comparators for sorting cache files; the class itself cannot be instantiated.
 */
package app.filecache;

import java.io.File;
import java.util.Comparator;

/** Orders of a cache's files. */
public final class CacheFiles {
    private CacheFiles() {
    }

    /** Least recently modified first: the order in which a full cache drops its files. */
    public static final class ByModifiedTime implements Comparator<File> {
        @Override
        public int compare(File a, File b) {
            // A missing file reports time 0, so it sorts first.
            return Long.compare(a.lastModified(), b.lastModified());
        }
    }
}
