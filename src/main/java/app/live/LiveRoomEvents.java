/*
 * Static event streams for a live room, one Subject per message kind: chat, gifts, combos,
 * commands, floating and game-floating messages, gift requests, anchor leave, call notices, lucky
 * gifts and room type changes. onLiveCommand turns a socket command's JSON into the matching
 * package class and pushes it to its stream, so every subscriber of that stream receives it. The
 * streams are created when the class loads and live for the whole process.
 */
package app.live;

import com.pelrito.meet.biz.live.LiveAnchorLeaveMsgPkg;
import com.pelrito.meet.biz.live.LiveOnAskGiftMessagePkg;
import com.pelrito.meet.biz.live.LiveOnFloatMsgPkg;
import com.pelrito.meet.biz.live.LiveOnGameFloatMsgPkg;
import com.pelrito.meet.biz.live.LiveRoomCallNoticeMessagePkg;
import com.pelrito.meet.biz.live.LiveRoomChatMessagePkg;
import com.pelrito.meet.biz.live.LiveRoomCommandMsg;
import com.pelrito.meet.biz.live.LiveRoomGiftMsgPkg;
import com.pelrito.meet.biz.live.LiveRoomTypeChangeMsgPkg;
import com.pelrito.meet.biz.live.popup.combo.ComboEvent;

import app.security.SecurityLevelKt;
import relay.Subject;
import lucky.LuckyInfo;

import org.jetbrains.annotations.NotNull;

public final class LiveRoomEvents {
   /**
    * Each field is created once by createHolder and is final, so subscribers can keep the
    * reference.
    */
   @NotNull
   public static final Subject<LiveRoomChatMessagePkg> chatMessageEvent = SecurityLevelKt.createHolder("create<LiveRoomChatMessagePkg>()");
   @NotNull
   public static final Subject<LiveRoomGiftMsgPkg> giftMessageEvent = SecurityLevelKt.createHolder("create<LiveRoomGiftMsgPkg>()");
   @NotNull
   public static final Subject<ComboEvent> comboEvent = SecurityLevelKt.createHolder("create<ComboEvent>()");
   @NotNull
   public static final Subject<LiveRoomCommandMsg> commandEvent = SecurityLevelKt.createHolder("create<LiveRoomCommandMsg>()");
   @NotNull
   public static final Subject<LiveOnFloatMsgPkg> floatMessageEvent = SecurityLevelKt.createHolder("create<LiveOnFloatMsgPkg>()");
   @NotNull
   public static final Subject<LiveOnGameFloatMsgPkg> gameFloatMessageEvent = SecurityLevelKt.createHolder("create<LiveOnGameFloatMsgPkg>()");
   @NotNull
   public static final Subject<LiveOnAskGiftMessagePkg> askGiftEvent = SecurityLevelKt.createHolder("create<LiveOnAskGiftMessagePkg>()");
   @NotNull
   public static final Subject<LiveAnchorLeaveMsgPkg> anchorLeaveEvent = SecurityLevelKt.createHolder("create<LiveAnchorLeaveMsgPkg>()");
   @NotNull
   public static final Subject<LiveRoomCallNoticeMessagePkg> callNoticeEvent = SecurityLevelKt.createHolder("create<LiveRoomCallNoticeMessagePkg>()");
   @NotNull
   public static final Subject<LuckyInfo> luckyGiftEvent = SecurityLevelKt.createHolder("create<LuckyGiftEvent>()");
   /**
    * Carries the same LuckyInfo type and label as luckyGiftEvent but is its own field, fed and
    * subscribed separately.
    */
   @NotNull
   public static final Subject<LuckyInfo> luckyGiftEventAlt = SecurityLevelKt.createHolder("create<LuckyGiftEvent>()");
   @NotNull
   public static final Subject<LiveRoomTypeChangeMsgPkg> typeChangeEvent = SecurityLevelKt.createHolder("create<LiveRoomTypeChangeMsgPkg>()");

   /** A live socket command for the room: others' chat messages and gifts go out on the streams above. */
   public static void onLiveCommand(@NotNull String command, @NotNull org.json.JSONObject data) {
      // Only onLiveChat and onLiveGift are handled; any other command is dropped silently, and the
      // other streams are not fed from here.
      if (command.equals("onLiveChat")) {
         // The JSON object is turned into text and parsed again by Gson into the package class; a
         // field absent from the JSON is left unset by Gson.
         chatMessageEvent.accept(app.json.GsonHolder.gson.fromJson(data.toString(), LiveRoomChatMessagePkg.class));
      } else if (command.equals("onLiveGift")) {
         // Same path for gifts, parsed as LiveRoomGiftMsgPkg and pushed to giftMessageEvent.
         giftMessageEvent.accept(app.json.GsonHolder.gson.fromJson(data.toString(), LiveRoomGiftMsgPkg.class));
      }
   }
}
