/*
 * Binds a stream to a lifecycle through an AutoDispose scope that ends at ON_DESTROY.
 */
package rx

import androidx.lifecycle.Lifecycle
import app.rx.scope.ScopedObservable
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Completable
import io.reactivex.Observable

/** This stream's events until the lifecycle is destroyed; then its subscriptions are disposed. */
fun <T> Observable<T>.asAndroidObservable(lifecycle: Lifecycle): Observable<T> {
    val scope = AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)
    // defer asks for the scope only when a subscriber arrives, not when the extension is called.
    return ScopedObservable(this, Completable.defer { scope.requestScope() })
}
