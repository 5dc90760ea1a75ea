/*
 * Zero-argument factory that builds a new DispatchRunnable from the constant 2 and the captured
 * view model and top bar panel. Every invoke yields a fresh Runnable, but each one shares those
 * same two objects.
 */
package app.gift.call;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import app.dispatch.DispatchRunnable;
import app.dorridex.DorriDexViewModel;
import kotlin.jvm.internal.Lambda;

public final class AskGiftRunnableLazy extends Lambda<Runnable> implements Function0<Runnable> {
    public final DorriDexViewModel callVM;
    public final DorriDexTopBarPanel panel;

    public AskGiftRunnableLazy(DorriDexViewModel callVM, DorriDexTopBarPanel panel) {
        super(0);
        this.callVM = callVM;
        this.panel = panel;
    }

    @Override
    @NotNull
    public final Runnable invoke() {
        return new DispatchRunnable(2, this.callVM, this.panel);
    }
}
