/*
 * Wraps LiveRoomActivity.onLiveCallGiftBtnClick as a no-argument Kotlin function bound to the
 * given activity; each invoke calls the method on the caller's thread and returns Unit.
 */
package app.live;

import com.pelrito.meet.biz.live.LiveRoomActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LiveGiftBtnClickFunction extends FunctionReferenceImpl implements Function0 {
    /**
     * The receiver must be a LiveRoomActivity, or invoke fails on the cast.
     */
    public LiveGiftBtnClickFunction(Object obj) {
        super(0, obj, LiveRoomActivity.class, "onLiveCallGiftBtnClick", "onLiveCallGiftBtnClick()V", 0);
    }

    @Override
    public Object invoke() {
        invokeOnReceiver();
        return Unit.INSTANCE;
    }

    public final void invokeOnReceiver() {
        ((LiveRoomActivity) this.receiver).onLiveCallGiftBtnClick();
    }
}
