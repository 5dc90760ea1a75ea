/*
 * Wraps a caller's observer so that a value is delivered at most once per ViewModelStore id. A
 * delivery happens only while the shared flag in UnPeekLiveData is false, and the flag is set back
 * to true first.
 */
package app.livedata;

import androidx.lifecycle.Observer;

public final class VersionedObserver<T> implements Observer<T> {
    public final UnPeekLiveData<T> owner;
    public final Integer ownerId;
    public final Observer<? super T> pendingObserver;

    public VersionedObserver(final UnPeekLiveData<T> owner, final Integer ownerId, final Observer<? super T> observer) {
        super();
        this.owner = owner;
        this.ownerId = ownerId;
        this.pendingObserver = observer;
    }

    @Override
    public final void onChanged(T t) {
        UnPeekLiveData<T> liveData = owner;
        Integer activityId = ownerId;
        Observer<? super T> observer = pendingObserver;

        // The id is expected to exist because observeInActivity seeds it before registering this
        // wrapper.
        Boolean pending = liveData.pendingByOwner.get(activityId);
        boolean shouldBlock = pending;
        if (!shouldBlock) {
            // Setting the flag to consumed before delivery means other wrappers with the same id
            // skip this value.
            liveData.pendingByOwner.put(activityId, true);

            boolean isNull = t == null;
            boolean allowNull = liveData.allowNullValue;

            // Null reaches the wrapped observer only while allowNullValue is currently true.
            if (!(isNull && !allowNull)) {
                observer.onChanged(t);
            }
        }
    }
}
