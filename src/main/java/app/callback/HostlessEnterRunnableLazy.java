/*
 * A zero-argument Kotlin function object that wraps the given enter view in a Runnable.
 */
package app.callback;

import kotlin.jvm.internal.Lambda;

import com.pelrito.meet.biz.live.widget.HostlessEnterView;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class HostlessEnterRunnableLazy extends Lambda<Runnable> implements Function0<Runnable> {
    public final HostlessEnterView hostlessEnterView;

    @Override
    @NotNull
    public final Runnable invoke() {
        // Each call creates a new Runnable from the enter view and the constant 5, so a caller
        // that needs one stable instance must keep the first result.
        return new com.facebook.internal.d(hostlessEnterView, 5);
    }

    public HostlessEnterRunnableLazy(HostlessEnterView hostlessEnterView) {
        super(0);
        this.hostlessEnterView = hostlessEnterView;
    }
}
