/*
 * Wraps an Observable with AutoDispose, so its subscription ends with an Android Lifecycle. bind
 * creates the Binding; subscribe then starts the stream.
 */
package app.lifecycle.binder

import androidx.lifecycle.Lifecycle
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** Ties a stream's subscription to a lifecycle: it is disposed when the lifecycle ends. */
object LifecycleBinder {

    /**
     * The scope ends at the event that matches the current state; e.g. a subscription made in
     * onStart is disposed at onStop.
     */
    @JvmStatic
    fun <T> bind(lifecycle: Lifecycle, source: Observable<T>): Binding<T> =
        Binding(source, AndroidLifecycleScopeProvider.from(lifecycle))

    /**
     * provider defers requestScope, so the scope is resolved when subscribed to, not when the
     * Binding is built.
     */
    class Binding<T>(private val source: Observable<T>, private val scope: ScopeProvider) {

        /** Completes when the lifecycle ends. */
        val provider: CompletableSource = Completable.defer { scope.requestScope() }

        // Only onNext is supplied here.
        fun subscribe(onNext: (T) -> Unit): Disposable =
            source.`as`(AutoDispose.autoDisposable<T>(scope)).subscribe { onNext(it) }
    }
}
