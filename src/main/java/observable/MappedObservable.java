/*
 * Each subscriber gets a fresh RxJava map operator over the same source, so source is subscribed
 * once per subscriber.
 */
package observable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;

/** The source's items passed through mapper (RxJava's map), for RxCreator.assemble. */
public final class MappedObservable<T, R> extends Observable<R> {
    public final ObservableSource<T> source;
    public final Function<? super T, ? extends R> mapper;

    public MappedObservable(ObservableSource<T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer<? super R> observer) {
        // A mapper that throws or returns null ends the stream with onError instead of delivering
        // an item.
        new ObservableMap<T, R>(source, mapper).subscribe(observer);
    }
}
