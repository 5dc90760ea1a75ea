package app.rx.scope;

import eh.k_2;
import eh.m_2;

public final class ScopedObservable<T> extends eh.h_2<T> {
    public final k_2<T> source;
    public final eh.c_2 scope;

    public ScopedObservable(eh.h_2 source, eh.c_2 scope) {
        this.source = source;
        this.scope = scope;
    }

    @Override
    public final void l(m_2<? super T> observer) {
        this.source.a(new ScopedObserver<>(this.scope, observer));
    }
}
