/*
 * Builds a LuckyResultController for the call screen from three inputs: the chat pad panel's click
 * delegate, the activity and the view model's channel name. A new controller is created on every
 * invoke.
 */
package app.gift.call;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import app.live.askgift.LuckyResultController;
import app.dorridex.DorriDexViewModel;
import kotlin.jvm.internal.Lambda;

public final class CallViewModelLazy extends Lambda<LuckyResultController> implements Function0<LuckyResultController> {

    public final DorriDexChatPadPanel panel;
    public final AppCompatActivity activity;
    public final DorriDexViewModel callVM;

    public CallViewModelLazy(DorriDexChatPadPanel panel, AppCompatActivity activity, DorriDexViewModel callVM) {
        super(0);
        this.panel = panel;
        this.activity = activity;
        this.callVM = callVM;
    }

    @Override
    @NotNull
    public final LuckyResultController invoke() {
        // The channel name is read when invoke runs, not when this object is constructed, so it
        // reflects the view model's state at that moment.
        return new LuckyResultController(panel.clickDelegate, activity, this.callVM.getChannelName());
    }
}
