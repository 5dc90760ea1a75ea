/*
 * Single-method interface for something that creates a CompletableSource scope on request.
 */
package app.rx.scope;

public interface ScopeSource {
    io.reactivex.CompletableSource createScope();
}
