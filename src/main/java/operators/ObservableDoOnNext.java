/*
 * For each subscriber, builds a doOnNext chain over source and subscribes the observer to it.
 */
package operators;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

/** The source's items, each handed to onNext before it goes on (RxJava's doOnNext). */
public final class ObservableDoOnNext<T> extends Observable<T> {
    public final ObservableSource<T> source;
    public final Consumer<? super T> onNext;

    public ObservableDoOnNext(ObservableSource<T> source, Consumer<? super T> onNext) {
        this.source = source;
        this.onNext = onNext;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // wrap returns source as it is when it is already an Observable. If onNext throws, the
        // upstream is disposed and onError is signalled.
        Observable.wrap(source).doOnNext(onNext).subscribe(observer);
    }
}
