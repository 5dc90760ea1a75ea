/*
 * Acts either as an RxJava consumer that caches a translation under a String key, or as a task
 * listener that logs a finished in-app review flow, depending on what key holds.
 */
package app.translate;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import app.analytics.EventType;
import app.chat3.SettingSaveTask;
import app.chat3.TranslationCache;
import app.dialog.InAppReviewHelper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelrito.meet.utils.logger.LogServer;
import com.pelrito.meet.utils.logger.ReviewInAppEvent;

import io.reactivex.functions.Consumer;

public final class TranslationResultCallback implements Consumer, OnCompleteListener {

    public final Object key;
    public final ValueCallback callback;

    public TranslationResultCallback(Object key, ValueCallback callback) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void accept(Object item) {
        // key must be a String hash here; any other type fails this cast.
        String cacheKey = (String) key;
        String text = (String) item;
        // Empty results drop the cache entry; others are cached and trigger a SettingSaveTask.
        if (TextUtils.isEmpty(text)) {
            TranslationCache.translationMap.remove(cacheKey);
        } else {
            TranslationCache.translationMap.put(cacheKey, text);
            SettingSaveTask task = new SettingSaveTask(0);
            io.reactivex.schedulers.Schedulers.io().scheduleDirect(task);
        }
        if (callback != null) {
            callback.onReceiveValue(text);
        }
    }

    @Override
    public final void onComplete(Task task) {
        // key must be the InAppReviewHelper here; its reviewId tags the logged event.
        InAppReviewHelper helper = (InAppReviewHelper) key;
        ReviewInAppEvent event = new ReviewInAppEvent("launchReviewFlowComplete", helper.reviewId);
        LogServer.instance.logByType(EventType.ReviewInAppEvent, event);
        // The callback gets true whatever the task's outcome, since the task result is never
        // inspected.
        if (callback != null) {
            callback.onReceiveValue(true);
        }
    }

}
