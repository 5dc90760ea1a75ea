/*
 * Wraps a serialized RxJava PublishSubject as an Observable that is also a Consumer. Subscribers
 * get only the values accepted after they subscribe.
 */
package relay;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * An event relay: accept() hands a value to every current subscriber. It never completes or
 * fails, so one relay can carry events for the whole life of the app.
 */
public class Subject<T> extends Observable<T> implements Consumer<T> {

    /**
     * toSerialized lets accept be called from several threads while subscribers still receive one
     * value at a time.
     */
    private final io.reactivex.subjects.Subject<T> subject = PublishSubject.<T>create().toSerialized();

    public static <T> Subject<T> create() {
        return new Subject<>();
    }

    @Override
    public void accept(T value) {
        // RxJava 2 rejects null values, so they fail here first.
        if (value == null) {
            throw new NullPointerException("value == null");
        }
        subject.onNext(value);
    }

    public boolean hasObservers() {
        return subject.hasObservers();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }
}
