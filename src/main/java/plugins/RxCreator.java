/*
 * Offers static helpers only. All four public names route to onAssembly, which passes the
 * Observable through RxJavaPlugins and casts the result back to the caller's type.
 */
package plugins;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Entry point the app wraps each newly built Observable with, so that RxJavaPlugins' assembly hook
 * sees it. The source comes back as its own type.
 */
public final class RxCreator {

    private RxCreator() {
    }

    @SuppressWarnings("unchecked")
    public static <S extends Observable<?>> S onAssembly(S source) {
        // With no assembly hook installed, RxJava returns the same object, so the cast back to S
        // holds.
        Observable<?> result = RxJavaPlugins.onAssembly((Observable<Object>) source);
        return (S) result;
    }

    public static <S extends Observable<?>> S assemble(S source) {
        return onAssembly(source);
    }

    public static <S extends Observable<?>> S create(S source) {
        return onAssembly(source);
    }

    public static <S extends Observable<?>> S wrap(S source) {
        return onAssembly(source);
    }

    public static <S extends Observable<?>> S createObservable(S source) {
        return onAssembly(source);
    }
}
