/*
 * A Kotlin one-argument function that stores the Boolean it receives on MelteNixHelper as
 * wasDismissed and then refreshes the helper.
 */
package app.liveroom;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import meltenix.MelteNixHelper;

public final class LiveRoomToggleCallback extends Lambda implements Function1 {
    public final MelteNixHelper $helper;

    public LiveRoomToggleCallback(MelteNixHelper receiver) {
        super(1);
        this.$helper = receiver;
    }

    public final void invoke(boolean dismissed) {
        // The flag is written before refresh so that the refresh sees the new value.
        this.$helper.wasDismissed = dismissed;
        this.$helper.refresh();
    }

    @Override
    public Object invoke(Object o) {
        // This generic entry point unboxes its argument, so a null or non-Boolean argument throws.
        invoke(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }
}
