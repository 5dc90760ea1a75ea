/*
 * Holds a Completable scope; autoDisposable returns its scope in this form.
 */
package app.rx.scope;

public final class LifecycleSource {
    public final io.reactivex.CompletableSource scope;

    public LifecycleSource(io.reactivex.Completable completable) {
        this.scope = completable;
    }
}
