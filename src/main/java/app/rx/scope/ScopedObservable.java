/*
 * Each subscription wraps the source and subscribes the observer through AutoDispose, bound to the
 * stored scope. Every subscriber gets its own scoped subscription, and nothing reaches the source
 * until a subscriber arrives.
 */
package app.rx.scope;

import com.uber.autodispose.AutoDispose;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/** The source's events until the scope completes; then its subscription is disposed. */
public final class ScopedObservable<T> extends Observable<T> {
    public final ObservableSource<T> source;
    public final CompletableSource scope;

    public ScopedObservable(ObservableSource<T> source, CompletableSource scope) {
        this.source = source;
        this.scope = scope;
    }

    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        Observable.wrap(this.source).as(AutoDispose.<T>autoDisposable(this.scope)).subscribe(observer);
    }
}
