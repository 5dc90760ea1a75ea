/*
 * Handles a translation result: it updates the shared translation cache under its hash key, then
 * passes the text to an optional callback.
 */
package app.translate;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import app.chat3.SettingSaveTask;
import app.chat3.TranslationCache;

import io.reactivex.functions.Consumer;

public final class CacheStoreCallback implements Consumer {

    public final String key;
    public final ValueCallback callback;

    public CacheStoreCallback(ValueCallback callback, String key) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void accept(Object item) {
        String str = (String) item;
        // An empty or null result drops the key, so the next request translates again.
        if (TextUtils.isEmpty(str)) {
            TranslationCache.translationMap.remove(key);
        } else {
            TranslationCache.translationMap.put(key, str);
            // A new entry also schedules a SettingSaveTask on the RxJava io scheduler.
            SettingSaveTask task = new SettingSaveTask(0);
            io.reactivex.schedulers.Schedulers.io().scheduleDirect(task);
        }
        if (callback != null) {
            callback.onReceiveValue(str);
        }
    }

}
