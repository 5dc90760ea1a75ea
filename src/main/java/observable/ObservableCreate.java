/*
 * Adapts app-written sources to RxJava's create. For each subscriber, subscribeActual builds a new
 * Observable.create, wraps RxJava's emitter in EmitterAdapter and hands that Emitter to the
 * source. Everything the source pushes then reaches the observer under RxJava's own emitter rules.
 */
package observable;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import source.EventConsumer;

/**
 * Observable.create for the app's EventConsumer sources: each subscriber gets an Emitter over
 * RxJava's own create emitter.
 */
public final class ObservableCreate<T> extends Observable<T> {

    /** The emitter an EventConsumer pushes its values into. */
    public interface Emitter<T> extends ObservableEmitter<T> {
    }

    private final EventConsumer<T> source;

    public ObservableCreate(EventConsumer<T> source) {
        this.source = source;
    }

    /** The same for a source written against RxJava's own ObservableOnSubscribe. */
    public ObservableCreate(ObservableOnSubscribe<T> source) {
        // An Emitter is an ObservableEmitter, so the RxJava source's subscribe accepts it
        // unchanged.
        this.source = source::subscribe;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // The source runs once per subscription. Any exception it throws is caught by create and
        // delivered to the observer as onError.
        Observable.<T>create(emitter -> source.subscribe(new EmitterAdapter<>(emitter))).subscribe(observer);
    }

    /**
     * Forwards every call unchanged. RxJava's emitter turns a null onNext into an error and does
     * not deliver events that arrive after dispose or termination.
     */
    static final class EmitterAdapter<T> implements Emitter<T> {
        private final ObservableEmitter<T> emitter;

        EmitterAdapter(ObservableEmitter<T> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onNext(T value) {
            emitter.onNext(value);
        }

        @Override
        public void onError(Throwable error) {
            emitter.onError(error);
        }

        @Override
        public void onComplete() {
            emitter.onComplete();
        }

        @Override
        public void setDisposable(Disposable d) {
            emitter.setDisposable(d);
        }

        @Override
        public void setCancellable(Cancellable c) {
            emitter.setCancellable(c);
        }

        @Override
        public boolean isDisposed() {
            return emitter.isDisposed();
        }

        @Override
        public ObservableEmitter<T> serialize() {
            // Returns RxJava's serialized emitter itself, not an Emitter wrapper.
            return emitter.serialize();
        }

        @Override
        public boolean tryOnError(Throwable t) {
            return emitter.tryOnError(t);
        }
    }
}
