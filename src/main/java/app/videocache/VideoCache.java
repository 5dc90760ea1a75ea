/*
 * Holds the video caching proxy for the whole process. getInstance lazily builds a single
 * VideoCache from the application context. The constructor reuses the proxy stored in
 * CoinTimerHost, or builds one over a video-cache folder and stores it there, and both proxy
 * fields then point to that same server.
 */
package app.videocache;

import android.content.Context;
import app.account.util.ContentLengthResolver;
import app.filecache.DefaultFileCache;
import app.store2.ContextStore;
import callback.PostedCallbackRunnable;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import proxy.CacheConfig;
import proxy.CacheProxyServer;
import timer.CoinTimerHost;

public final class VideoCache {

    public static VideoCache instance;

    public ExecutorService executor = Executors.newSingleThreadExecutor();
    public LinkedHashMap<String, CacheRunnable> tasks = new LinkedHashMap<>();
    public CacheProxyServer proxy;
    /** The same proxy, under the name the video player reads. */
    public CacheProxyServer proxyServer;

    public static VideoCache getInstance(Context context) {
        // Double-checked creation: the unlocked test skips the lock once the instance exists, and
        // the test inside the lock keeps two racing threads from both constructing one.
        if (instance == null) {
            synchronized (VideoCache.class) {
                if (instance == null) {
                    // The application context is used, so the singleton keeps no reference to an
                    // activity.
                    instance = new VideoCache(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public VideoCache(Context context) {
        // The proxy server is shared and only created once
        CacheProxyServer server = CoinTimerHost.proxyServer;
        // A new proxy is built only when none is stored yet, so any later VideoCache shares the
        // first one's server and cache folder.
        if (server == null) {
            ContextStore store = new ContextStore(context);
            File cacheDir = context.getCacheDir();
            // getCacheDir can return null; the fallback builds the internal cache path by hand
            // from the package name.
            if (cacheDir == null) {
                cacheDir = new File("/data/data/" + context.getPackageName() + "/cache/");
            }
            // Cached videos go in a video-cache subfolder of the cache directory.
            File file = new File(cacheDir, "video-cache");
            Executors.newSingleThreadExecutor();
            ContentLengthResolver resolver = new ContentLengthResolver();
            PostedCallbackRunnable headers = new PostedCallbackRunnable();
            DefaultFileCache fileCache = new DefaultFileCache();
            CacheConfig config = new CacheConfig(file, resolver, fileCache, store, headers);
            server = new CacheProxyServer(config);
            // Stored statically here, so every later construction reuses this server.
            CoinTimerHost.proxyServer = server;
        }
        this.proxy = server;
        this.proxyServer = server;
    }
}
