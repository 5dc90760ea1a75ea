/*
 * One object serves three unrelated callback roles: an Rx function that casts its input to a chat
 * message builder and returns null, an ExoPlayer extractor factory that supplies a single MP3
 * extractor, and a feature-flag callback that switches codeless event tracking.
 */
package app.dispatch;

import com.facebook.appevents.codeless.CodelessManager;
import com.facebook.internal.FeatureManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;

public final class Mp3ExtractorCallback implements io.reactivex.functions.Function, FeatureManager.Callback, ExtractorsFactory {
    @Override
    public final Object apply(Object obj) {
        // The cast throws ClassCastException if the input is not a ChatMessageBuilder; a null
        // input passes through.
        data.ChatMessageBuilder builder = (data.ChatMessageBuilder) obj;
        return null;
    }

    @Override
    public final Extractor[] createExtractors() {
        // A fresh array and extractor are built on each call, so no extractor state is shared
        // between uses.
        return new Extractor[] {new Mp3Extractor()};
    }

    @Override
    public final void onCompleted(boolean enabled) {
        // The codeless-events feature flag, as ActivityLifecycleTracker handles it: codeless
        // event tracking is switched on or off.
        if (enabled) {
            CodelessManager.enable();
        } else {
            CodelessManager.disable();
        }
    }
}
