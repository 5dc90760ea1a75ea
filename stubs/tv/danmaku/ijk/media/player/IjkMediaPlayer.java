// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (not served here; a player is
// a renderer). There is no native library: loading and profiling only record that they were asked for.
package tv.danmaku.ijk.media.player;

public final class IjkMediaPlayer implements IMediaPlayer {
    private static boolean librariesLoaded;
    private static String profiledLibrary;

    public static void loadLibrariesOnce(Object libLoader) {
        librariesLoaded = true;
    }

    public static void native_profileBegin(String libName) {
        profiledLibrary = libName;
    }

    public static void native_profileEnd() {
        profiledLibrary = null;
    }
}
