/*
 * Callable handed to a deferred Completable, so the provider's scope is requested only when
 * something subscribes. An OutsideScopeException becomes an already-failed Completable, passed
 * through RxJava's assembly hook, and so reaches the subscriber. Other exceptions propagate from
 * call.
 */
package app.rx.scope;

import com.uber.autodispose.OutsideScopeException;
import com.uber.autodispose.ScopeProvider;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.Callable;

public final class ScopeSupplier implements Callable<CompletableSource> {
    public final ScopeProvider source;

    public ScopeSupplier(ScopeProvider provider) {
        this.source = provider;
    }

    /** The provider's scope; asked outside its lifecycle, a scope that fails at once. */
    public final CompletableSource call() throws Exception {
        try {
            return this.source.requestScope();
        } catch (OutsideScopeException e) {
            return RxJavaPlugins.onAssembly(Completable.error(e));
        }
    }
}
