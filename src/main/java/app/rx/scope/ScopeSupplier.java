package app.rx.scope;

import java.util.concurrent.Callable;

public final class ScopeSupplier implements Callable {
    public final ScopeSource source;

    public ScopeSupplier(com.uber.autodispose.android.lifecycle.a_2 provider) {
        this.source = provider;
    }

    public final Object call() {
        try {
            return this.source.createScope();
        } catch (ScopeException e) {
            nh.b_2 error = new nh.b_2(e);
            ih.f_2 hook = uh.a_2.f;
            if (hook != null) {
                return (eh.a_2) uh.a_2.a(hook, error);
            }
            return error;
        }
    }
}
