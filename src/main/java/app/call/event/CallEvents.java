/*
 * Declares shared event streams for call and chat events. Each public static Subject is created
 * once through SecurityLevelKt.createHolder with a text label naming its element type.
 * ChatEventDispatcher pushes socket events into them, and other code subscribes. Several streams
 * share an element type, so the field chosen, not the type, tells which event arrived.
 */
package app.call.event;

import app.security.SecurityLevelKt;
import com.pelrito.meet.biz.entity.RechargeOrderStatus;
import com.pelrito.meet.biz.gift.GiftReceive;
import com.pelrito.meet.biz.liv.model.DevMessage;
import com.pelrito.meet.biz.liv.model.EstimateTimeUp;
import com.pelrito.meet.biz.liv.model.FastMatchFreeTimes;
import com.pelrito.meet.biz.liv.model.VideoCall;
import com.pelrito.meet.biz.liv.model.VideoChatMessage;
import relay.Subject;

import org.jetbrains.annotations.NotNull;

public final class CallEvents {
    @NotNull
    public static final Subject<String> stringSubject = SecurityLevelKt.createHolder("create<String>()");
    @NotNull
    public static final Subject<VideoCall> videoCallSubject = SecurityLevelKt.createHolder("create<VideoCall>()");
    @NotNull
    public static final Subject<VideoChatMessage> videoChatSubject = SecurityLevelKt.createHolder("create<VideoChatMessage>()");
    @NotNull
    public static final Subject<DevMessage> devMessageSubject = SecurityLevelKt.createHolder("create<DevMessage>()");
    @NotNull
    public static final Subject<VideoCall> pickUpSubject = SecurityLevelKt.createHolder("create<VideoCall>()");
    @NotNull
    public static final Subject<VideoCall> hangUpSubject = SecurityLevelKt.createHolder("create<VideoCall>()");
    @NotNull
    public static final Subject<VideoChatMessage> messageSubject = SecurityLevelKt.createHolder("create<VideoChatMessage>()");
    @NotNull
    public static final Subject<VideoChatMessage> chatSubject = SecurityLevelKt.createHolder("create<VideoChatMessage>()");
    @NotNull
    public static final Subject<GiftReceive> giftSubject = SecurityLevelKt.createHolder("create<GiftReceive>()");
    @NotNull
    public static final Subject<Integer> coinsSubject = SecurityLevelKt.createHolder("create<Int>()");
    /** 预估剩余通话时长 */
    @NotNull
    public static final Subject<EstimateTimeUp> estimateHangUpSubject = SecurityLevelKt.createHolder("create<EstimateTimeUp>()");
    @NotNull
    public static final Subject<RechargeOrderStatus> rechargeSubject = SecurityLevelKt.createHolder("create<RechargeOrderStatus>()");
    @NotNull
    public static final Subject<FastMatchFreeTimes> freeTimesSubject = SecurityLevelKt.createHolder("create<FastMatchFreeTimes>()");

}
