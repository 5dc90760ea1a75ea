/*
 * Kotlin no-argument function that sets a shared BooleanRef to true when invoked. Any code holding
 * the same reference then sees the cancellation, and the call returns Unit.
 */
package app.svga;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Lambda;

public final class CancelAction extends Lambda implements Function0 {
    public final BooleanRef cancelled;

    public CancelAction(BooleanRef cancelled) {
        super(0);
        this.cancelled = cancelled;
    }

    @Override
    public Object invoke() {
        cancel();
        return Unit.INSTANCE;
    }

    public final void cancel() {
        this.cancelled.element = true;
    }
}
