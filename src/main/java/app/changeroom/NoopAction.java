/*
 * A Kotlin Function0 that does nothing and returns Unit; the shared INSTANCE can be passed
 * wherever a no-argument callback is required.
 */
package app.changeroom;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NoopAction extends Lambda implements Function0 {
    public static final NoopAction INSTANCE = new NoopAction();

    public NoopAction() {
        super(0);
    }

    public final void noop() {
    }

    @Override
    public Object invoke() {
        noop();
        return Unit.INSTANCE;
    }
}
