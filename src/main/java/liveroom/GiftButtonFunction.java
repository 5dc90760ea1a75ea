/*
 * Kotlin no-argument function reference bound to a receiver: invoke calls onLiveCallGiftBtnClick
 * on it and returns Unit. The receiver must be a GameRoomFragment, or the cast throws when
 * invoked.
 */
package liveroom;

import kotlin.jvm.internal.FunctionReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GiftButtonFunction extends FunctionReference implements Function0 {


    public GiftButtonFunction(Object receiver) {
        super(0, receiver, GameRoomFragment.class, "onLiveCallGiftBtnClick", "onLiveCallGiftBtnClick()V", 0);
    }

    @Override
    public Object invoke() {
        this.invokeReceiver();
        return Unit.INSTANCE;
    }

    public final void invokeReceiver() {
        ((GameRoomFragment) this.receiver).onLiveCallGiftBtnClick();
    }
}
