/*
 * Wraps LiveRoomActivity.onDorriDexSvgaEnd as a no-argument Kotlin function. Invoking it does not
 * call that method directly: it posts a LiveRoomUiTask built with the activity and 0 to the
 * activity's UI thread, then returns Unit.
 */
package app.live;

import android.app.Activity;

import com.pelrito.meet.biz.live.LiveRoomActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound reference to LiveRoomActivity.onDorriDexSvgaEnd, with the activity as receiver.
 */
public final class DorriDexSvgaEndFunction extends FunctionReferenceImpl implements Function0 {
    public DorriDexSvgaEndFunction(Object obj) {
        super(0, obj, LiveRoomActivity.class, "onDorriDexSvgaEnd", "onDorriDexSvgaEnd()V", 0);
    }

    @Override
    public Object invoke() {
        invokeOnReceiver();
        return Unit.INSTANCE;
    }

    public final void invokeOnReceiver() {
        // The receiver must be a LiveRoomActivity, or this cast throws ClassCastException.
        Activity activity = (LiveRoomActivity) this.receiver;
        activity.runOnUiThread(new LiveRoomUiTask(activity, 0));
    }
}
