/*
 * A Kotlin no-argument function that holds a call screen activity and, when invoked, only returns
 * Unit.INSTANCE to its caller.
 */
package app.videochat;

import com.pelrito.meet.biz.liv.chatting.mvp.VideoChatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityFinishAction implements Function0 {
    public final VideoChatActivity activity;

    public ActivityFinishAction(VideoChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns Unit.INSTANCE, which is how a Java Function0 completes a Kotlin Unit-returning
     * lambda.
     */
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
