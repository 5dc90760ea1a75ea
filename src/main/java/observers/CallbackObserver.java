/*
 * Subscribing with it makes one object both the callback target and the subscription handle, so
 * dispose cancels the upstream that onSubscribe delivered.
 */
package observers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * The Observer the app subscribes with: onNext, onError, onComplete and onSubscribe callbacks,
 * run by RxJava's LambdaObserver. It is also the subscription's Disposable.
 */
public class CallbackObserver<T> implements Observer<T>, Disposable {

    private final LambdaObserver<T> observer;

    public CallbackObserver(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
            Action onComplete, Consumer<? super Disposable> onSubscribe) {
        // LambdaObserver keeps the upstream Disposable and the terminal state, so every method
        // here only forwards.
        observer = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // If the onSubscribe consumer throws, LambdaObserver disposes the upstream and reports the
        // error to onError.
        observer.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        // A throwing onNext consumer likewise disposes the upstream and turns into onError, and
        // any later events are ignored.
        observer.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        observer.onError(e);
    }

    @Override
    public void onComplete() {
        observer.onComplete();
    }

    @Override
    public void dispose() {
        observer.dispose();
    }

    @Override
    public boolean isDisposed() {
        return observer.isDisposed();
    }
}
