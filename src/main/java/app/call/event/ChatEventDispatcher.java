/*
 * Receives socket events, drops repeats by message id, and turns each known event name into a
 * model object. That object is pushed into the matching CallEvents subject. The recent-id list is
 * one bounded window shared by all events, so a repeat is caught only while its id is among the
 * last 100 seen. Some events have side effects before they are emitted: a paid recharge notifies
 * billing and logs revenue, and free-match times update the shared strategy. Unknown event names
 * are recorded as seen but emit nothing.
 */
package app.call.event;

import android.text.TextUtils;

import app.billing.GooglePayManager;
import app.billing.PurchaseReporter;
import app.socket.SocketEventListener;
import app.store3.GoodsRepository;
import com.pelrito.meet.biz.entity.BaseStoreGoods;
import com.pelrito.meet.biz.entity.RechargeOrderStatus;
import com.pelrito.meet.biz.entity.StoreGoodsInfo;
import com.pelrito.meet.biz.gift.GiftReceive;
import com.pelrito.meet.biz.liv.model.DevMessage;
import com.pelrito.meet.biz.liv.model.EstimateTimeUp;
import com.pelrito.meet.biz.liv.model.FastMatchFreeTimes;
import com.pelrito.meet.biz.liv.model.VideoCall;
import com.pelrito.meet.biz.liv.model.VideoChatMessage;
import com.pelrito.meet.biz.strategy.StrategyManager;
import relay.Subject;

import java.util.Iterator;
import java.util.Vector;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class ChatEventDispatcher implements SocketEventListener {
    /**
     * Holds ids in arrival order, oldest first, so removing index 0 drops the oldest.
     */
    public Vector<String> recentMessageIds = new Vector<>();

    /**
     * 处理聊天事件消息
     */
    @Override
    public final void onEvent(@NotNull String event, String id, JSONObject object) {
        // A null id is tracked like any other, so after one event with a null id, later ones are
        // dropped while that null stays in the window.
        if (recentMessageIds.contains(id)) {
            return;
        }
        recentMessageIds.add(id);
        int targetCount = 100;
        // Each call adds one id, so the size can exceed 100 by only one, and a single removal
        // keeps the window at 100.
        if (recentMessageIds.size() > targetCount) {
            recentMessageIds.remove(0);
        }

        TextUtils.equals(event, "onDev");
        Object value;
        Subject subject;
        if ("onPickUp".equals(event)) {
            value = new VideoCall(object);
            subject = CallEvents.pickUpSubject;
        } else if ("onChat".equals(event)) {
            value = new VideoChatMessage(object);
            subject = CallEvents.videoChatSubject;
        } else if ("onDev".equals(event)) {
            value = new DevMessage(object);
            subject = CallEvents.devMessageSubject;
        } else if ("onCall".equals(event)) {
            value = new VideoCall(object);
            subject = CallEvents.videoCallSubject;
        } else if ("onHangUp".equals(event)) {
            value = new VideoCall(object);
            subject = CallEvents.hangUpSubject;
        } else if ("messageEvent".equals(event)) {
            value = new VideoChatMessage(object);
            subject = CallEvents.messageSubject;
        } else if ("onGiftAsk".equals(event)) {
            value = new VideoChatMessage(object);
            subject = CallEvents.chatSubject;
        } else if ("OnActivityGiftAsked".equals(event)) {
            value = new VideoChatMessage(object);
            subject = CallEvents.chatSubject;
        } else if ("onGiveGift".equals(event)) {
            value = new GiftReceive(object);
            subject = CallEvents.giftSubject;
        } else if ("availableCoins".equals(event)) {
            // A null payload ends handling here, with the id already recorded.
            if (object == null) {
                return;
            }
            // optInt gives 0 when "coins" is missing or not a number.
            int coins = object.optInt("coins");
            subject = CallEvents.coinsSubject;
            value = coins;
        } else if ("estimatedHangUpTime".equals(event)) {
            if (object == null) {
                return;
            }
            value = new EstimateTimeUp(object);
            subject = CallEvents.estimateHangUpSubject;
        } else if ("rechargeOrderStatus".equals(event)) {
            // The status is emitted even if reading the payload throws, with whatever fields were
            // set before the failure. A null object throws at the first optString, so an empty
            // status is emitted.
            RechargeOrderStatus status = new RechargeOrderStatus();
            value = status;
            try {
                String code = object.optString("code");
                String userId = object.optString("userId");
                String orderNo = object.optString("orderNo");
                int orderStatus = object.optInt("status");
                status.setCode(code);
                status.setUserId(userId);
                status.setOrderNo(orderNo);
                status.setStatus(orderStatus);
                // Only status 2 runs the billing notification and the revenue log.
                if (orderStatus == 2) {
                    Iterator iterator = GoodsRepository.SingletonHolder.instance.getGoods().iterator();
                    double price = 0.0;
                    // The loop never stops early, so if several goods share the code, the last
                    // one's price is used. With no match, the logged revenue is 0.0.
                    while (iterator.hasNext()) {
                        // Each entry is cast to StoreGoodsInfo; any other type throws, which skips
                        // the billing steps, but the status is still emitted.
                        BaseStoreGoods goods = (StoreGoodsInfo) iterator.next();
                        if (TextUtils.equals(code, goods.getCode())) {
                            price = goods.getPrice();
                        }
                    }
                    GooglePayManager.Holder.instance.notifyPaySuccess("第三方", code);
                    PurchaseReporter.logRevenue(price);
                }
            } catch (Exception e) {
            }
            subject = CallEvents.rechargeSubject;
        } else {
            // Any event name not handled above ends here without emitting.
            if (!"flashChatFreeTimes".equals(event)) {
                return;
            }
            if (object == null) {
                return;
            }
            FastMatchFreeTimes freeTimes = new FastMatchFreeTimes(object);
            value = freeTimes;
            // The shared strategy is updated before subscribers hear about the new count.
            StrategyManager.Holder.instance.getStrategy().freeMatchTimes = freeTimes.getFreeTimes();
            subject = CallEvents.freeTimesSubject;
        }
        // Emits on the caller's thread; every branch that reaches this line has set both value and
        // subject.
        subject.accept(value);
    }

}
