/*
 * Narrows UnPeekLiveData to a final type with three changes. setValue and postValue can no longer
 * be overridden. emit picks between them by calling thread. observe and observeForever always
 * throw, so observers can only be registered through observeInActivity.
 */
package app.livedata;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public final class StrictUnPeekLiveData<T> extends UnPeekLiveData<T> {

    @Override
    public final void setValue(final T t) {
        super.setValue(t);
    }

    @Override
    public final void postValue(final T t) {
        super.postValue(t);
    }

    /** Sets [t] at once on the main thread, or posts it there from any other thread. */
    public final void emit(final T t) {
        // Looper.myLooper() is null on a thread without a looper, which differs from the main
        // looper, so that case also posts. A posted value still reaches UnPeekLiveData.setValue,
        // because LiveData applies posts through setValue on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(t);
        } else {
            postValue(t);
        }
    }

    @Deprecated
    @Override
    public final void observe(@NonNull final LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // Throws on every call. observeInActivity is unaffected because it reaches
        // LiveData.observe through super, which does not dispatch to this override.
        throw new IllegalArgumentException("请不要在 UnPeekLiveData 中使用 observe 方法。取而代之的是在 Activity 和 Fragment 中分别使用 observeInActivity 和 observeInFragment 来观察。" + '\n' + '\n' + "Taking into account the normal permission of preventing backflow logic,  do not use observeForever to communicate between pages.Instead, you can use ObserveInActivity and ObserveInFragment methods to observe in Activity and Fragment respectively.");
    }

    @Deprecated
    @Override
    public final void observeForever(@NonNull final Observer<? super T> observer) {
        // Throws on every call, so no observer without a lifecycle can be attached.
        throw new IllegalArgumentException("出于生命周期安全的考虑，请不要在 UnPeekLiveData 中使用 observeForever 方法。" + '\n' + '\n' + "Considering avoid lifecycle security issues, do not use observeForever for communication between pages.");
    }
}
