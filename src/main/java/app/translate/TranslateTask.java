/*
 * RxJava source that translates one text through the Google Cloud Translation library and emits
 * the translated string.
 */
package app.translate;

import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;

import io.reactivex.ObservableOnSubscribe;

import io.reactivex.ObservableEmitter;

public final class TranslateTask implements ObservableOnSubscribe {

    public final Translator translator;
    public final String text;
    public final String targetLanguage;

    public TranslateTask(Translator translator, String text, String targetLanguage) {
        super();
        this.translator = translator;
        this.text = text;
        this.targetLanguage = targetLanguage;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Translator translator = this.translator;
        String it = this.text;
        String targetLanguage = this.targetLanguage;
        try {
            // Builds a new service on each subscription from translator.googleKey as read at that
            // moment, using the nmt model and the given target language.
            emitter.onNext(TranslateOptions.newBuilder().setApiKey(translator.googleKey).build().getService()
                    .translate(it, Translate.TranslateOption.sourceLanguage(""),
                    Translate.TranslateOption.targetLanguage(targetLanguage), Translate.TranslateOption.model("nmt"))
                    .getTranslatedText());
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the stream completes with no item, so neither the consumer nor the
            // caller's callback is called.
            emitter.onComplete();
        }
    }

}
