/*
 * Wraps RxJava's BehaviorSubject as an Observable that is also a Consumer. accept is the only way
 * in and only ever calls onNext. Each subscriber is handed straight to the inner subject, which
 * replays its latest value.
 */
package relay;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

/**
 * An event relay that keeps its latest value: a new subscriber gets that value first, then every
 * later one. It never completes or fails.
 */
public class BehaviorSubject<T> extends Observable<T> implements Consumer<T> {

    private final io.reactivex.subjects.BehaviorSubject<T> subject;

    /**
     * Used by createDefault to wrap a subject that already holds a first value.
     */
    protected BehaviorSubject(io.reactivex.subjects.BehaviorSubject<T> subject) {
        this.subject = subject;
    }

    public BehaviorSubject() {
        this(io.reactivex.subjects.BehaviorSubject.<T>create());
    }

    public static <T> BehaviorSubject<T> create() {
        return new BehaviorSubject<>();
    }

    public static <T> BehaviorSubject<T> createDefault(T defaultValue) {
        return new BehaviorSubject<>(io.reactivex.subjects.BehaviorSubject.createDefault(defaultValue));
    }

    @Override
    public void accept(T value) {
        // Nulls are rejected here because RxJava 2 does not allow null values.
        if (value == null) {
            throw new NullPointerException("value == null");
        }
        // The inner subject is not wrapped by toSerialized, so concurrent accept calls lock on it
        // to keep onNext calls one at a time.
        synchronized (subject) {
            subject.onNext(value);
        }
    }

    /** The latest value, or null before the first. */
    public T getValue() {
        return subject.getValue();
    }

    public boolean hasValue() {
        return subject.hasValue();
    }

    public boolean hasObservers() {
        return subject.hasObservers();
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }
}
