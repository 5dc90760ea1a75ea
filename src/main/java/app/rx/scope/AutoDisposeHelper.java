package app.rx.scope;

import com.uber.autodispose.ScopeProvider;
import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableDefer;
import io.reactivex.plugins.RxJavaPlugins;

public final class AutoDisposeHelper {
    /** The scope of a provider (an Android lifecycle, say), asked for only when subscribed. */
    public static LifecycleSource autoDisposable(ScopeProvider provider) {
        ScopeSupplier scopeSupplier = new ScopeSupplier(provider);
        // RxJavaPlugins' assembly hook may replace the scope. A null result throws
        // NullPointerException.
        Completable scope = RxJavaPlugins.onAssembly(new CompletableDefer(scopeSupplier));
        if (scope != null) {
            return new LifecycleSource(scope);
        }
        throw new NullPointerException("scope == null");
    }
}
