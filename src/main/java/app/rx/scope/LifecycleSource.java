package app.rx.scope;

/**
 * Immutable holder for the scope built by AutoDisposeHelper.create.
 */
public final class LifecycleSource {
    public final eh.c_2 scope;

    public LifecycleSource(eh.a_2 completable) {
        this.scope = completable;
    }
}
