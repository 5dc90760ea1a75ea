/*
 * Receives a loaded drawable, stores it under its key in the shared static drawable cache, then
 * tells the builder's ready listener, if one is set.
 */
package app.cache;

import android.graphics.drawable.Drawable;

public final class CacheLoadCallback implements LiveMsgSpanBuilder.DrawableReceiver {
    public final String key;

    @Override
    public void onDrawable(Drawable drawable) {
        LiveMsgSpanBuilder.drawableCache.put(key, drawable);
        // The drawable goes into the cache before the listener runs, so the listener can already
        // read it from there.
        LiveMsgSpanBuilder.ReadyListener readyListener = cache.readyListener;
        if (readyListener != null) {
            readyListener.onReady();
        }
    }

    public final LiveMsgSpanBuilder cache;
    public CacheLoadCallback(String key, LiveMsgSpanBuilder cache) {
        this.key = key;
        this.cache = cache;
    }
}
