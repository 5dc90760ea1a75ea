/*
 * Module-internal LiveData helpers for the rank list.
 */
package live.rank

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** Publishes [value]: at once on the main thread, posted from any other. */
internal fun <T> MutableLiveData<T>.h(value: T?) {
    // setValue throws off the main thread, so other threads post. A post arrives later, and of
    // several posts made before delivery only the last value is seen.
    if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
}

/** Requests the decorators of [userIds] for the rank rows. */
internal fun decorator.UserDecoratorManager.loadDecorators(
    userIds: ArrayList<String>,
    listener: decorator.UserDecoratorManager.DecoratorListListener?
) = requestUserDecorators(userIds, listener)
