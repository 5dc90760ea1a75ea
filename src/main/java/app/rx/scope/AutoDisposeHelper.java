package app.rx.scope;

public final class AutoDisposeHelper {
    public static LifecycleSource create(com.uber.autodispose.android.lifecycle.a_2 provider) {
        ScopeSupplier scopeSupplier = new ScopeSupplier(provider);
        eh.a_2 scope = new nh.a_2(scopeSupplier);
        ih.f_2 hook = uh.a_2.f;
        if (hook != null) {
            scope = (eh.a_2) uh.a_2.a(hook, scope);
        }
        // The uh.a_2.f hook may replace the scope. A null result throws NullPointerException.
        if (scope != null) {
            return new LifecycleSource(scope);
        }
        throw new NullPointerException("scope == null");
    }
}
