/*
 * Zero-argument factory that builds a new ActionRunnable from the constant 2, the captured view
 * model and the top bar panel. Each invoke returns a distinct Runnable, but all of them share the
 * same view model and panel, so the state those two carry is visible to every runnable created
 * here.
 */
package app.gift.call;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import app.actions.ActionRunnable;
import app.dorridex.DorriDexViewModel;
import kotlin.jvm.internal.Lambda;

public final class ShowAskGiftRunnableLazy extends Lambda<Runnable> implements Function0<Runnable> {
    public final DorriDexViewModel callVM;
    public final DorriDexTopBarPanel panel;

    public ShowAskGiftRunnableLazy(DorriDexViewModel callVM, DorriDexTopBarPanel panel) {
        super(0);
        this.callVM = callVM;
        this.panel = panel;
    }

    @Override
    @NotNull
    public final Runnable invoke() {
        DorriDexViewModel callVM = this.callVM;
        DorriDexTopBarPanel panel = this.panel;
        return new ActionRunnable(2, callVM, panel);
    }
}
