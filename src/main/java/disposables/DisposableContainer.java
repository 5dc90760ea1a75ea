/*
 * Every call forwards to one CompositeDisposable. clear() disposes what is held but keeps
 * accepting new items. After dispose() the container is finished: add disposes the new item at
 * once and returns false. remove disposes the item it takes out, while delete takes it out without
 * disposing it.
 */
package disposables;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the subscriptions of a screen or presenter: add while it lives, clear or dispose when it
 * goes. Backed by RxJava's CompositeDisposable.
 */
public class DisposableContainer implements Disposable, io.reactivex.internal.disposables.DisposableContainer {

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public boolean add(Disposable disposable) {
        return disposables.add(disposable);
    }

    @Override
    public boolean remove(Disposable disposable) {
        return disposables.remove(disposable);
    }

    @Override
    public boolean delete(Disposable disposable) {
        return disposables.delete(disposable);
    }

    /** Disposes the held subscriptions; the container stays usable. */
    public void clear() {
        disposables.clear();
    }

    public int size() {
        return disposables.size();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
