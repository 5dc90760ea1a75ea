/*
 * Translates text through one of two services picked by remote config, caching results in a shared
 * map under an MD5 of the text plus a language. Cache hits answer the callback at once; misses
 * translate on the RxJava io scheduler and answer on the main thread through a consumer that
 * updates the cache.
 */
package app.translate;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import app.chat.DeferredTask;
import app.chat3.TranslationCache;
import app.config.RemoteConfig;
import app.util.LanguageUtil;
import prefs.Prefs;

import com.pelrito.meet.App;

import io.rong.imlib.MD5;

import io.reactivex.ObservableEmitter;

public final class Translator {

    public void translate(ValueCallback callback, String str) {
        // translate_type defaults to 1; only the value 2 selects the Google Cloud path, and any
        // other value selects the second service.
        if (RemoteConfig.Holder.instance.getInt(1, "translate_type") == 2) {
            // The key is read from remote config once, then kept while non-empty; TranslateTask
            // reads it from this field.
            if (TextUtils.isEmpty(googleKey)) {
                googleKey = RemoteConfig.Holder.instance.getString("glt", "");
            }
            String language = Prefs.getNationKey(App.instance);
            // The language is the stored nation key, so text "hi" with key "fr" is hashed as
            // "hifr".
            String md5 = MD5.encrypt(str + language);
            String cached = TranslationCache.translationMap.get(md5);
            if (!TextUtils.isEmpty(cached)) {
                callback.onReceiveValue(cached);
            } else {
                TranslateTask task = new TranslateTask(this, str, language);
                io.reactivex.Observable.create(task).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new CacheStoreCallback(callback, md5));
            }
        } else {
            if (TextUtils.isEmpty(microsoftKey)) {
                microsoftKey = RemoteConfig.Holder.instance
                        .getString("microsoft_translation_key", "YOUR_MICROSOFT_TRANSLATOR_KEY");
            }
            // The Microsoft path hashes text plus the language it translates into, so entries are
            // kept per language.
            String md5 = MD5.encrypt(str + LanguageUtil.getTargetLanguage());
            String cached = TranslationCache.translationMap.get(md5);
            if (!TextUtils.isEmpty(cached)) {
                callback.onReceiveValue(cached);
            } else {
                DeferredTask task = new DeferredTask(1, this, str);
                io.reactivex.Observable.create(task).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new TranslationResultCallback(md5, callback));
            }
        }
    }

    public String googleKey = "";
    public String microsoftKey = "";

    /**
     * Holder class: INSTANCE is created on first access, through JVM class initialization.
     */
    public static final class InstanceHolder {
        public static final Translator INSTANCE = new Translator();
    }

}
