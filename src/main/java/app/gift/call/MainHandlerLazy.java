/*
 * Stateless factory, shared through INSTANCE, that returns a new Handler bound to the main looper
 * on each invoke. Anything posted to that handler therefore runs on the main thread.
 */
package app.gift.call;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;

public final class MainHandlerLazy extends Lambda<Handler> implements Function0<Handler> {

    public static final MainHandlerLazy INSTANCE = new MainHandlerLazy();

    @Override
    @NotNull
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }

    public MainHandlerLazy() {
        super(0);
    }
}
