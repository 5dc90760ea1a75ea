/*
 * Holds static fields only, shared across the process; the private constructor stops anyone
 * creating instances.
 */
package pagestate;

/**
 * Where the wall pages stand: the page the wall pager shows, the home tab it sits in, and whether
 * the first wall page was last reported visible (so a visibility event goes out only on change).
 */
public final class VersionParser {
    public static int currentPage;
    public static int startPage;
    public static boolean wallVisible;

    private VersionParser() {
    }
}
