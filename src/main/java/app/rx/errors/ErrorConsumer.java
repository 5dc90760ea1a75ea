/*
 * Ends a subscription's error path in RxJavaPlugins.onError; with no global handler installed,
 * RxJava passes the error to the thread's uncaught-exception handler.
 */
package app.rx.errors;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The error half of a subscription that has no error handling of its own: the error goes to the
 * app's global Rx error handler (RxJavaPlugins.onError), as an error no subscriber took.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable error) {
        // The wrapper marks the error as one no subscriber handled, keeping the original as its
        // cause.
        RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
    }
}
