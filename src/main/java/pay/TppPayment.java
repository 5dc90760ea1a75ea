/*
 * Starts a purchase for a store item, choosing between Google Play billing and a third-party
 * payment dialog. startPayment logs the start, then either hands the item to GooglePayManager or
 * copies it into a PayEntity, stores it in PendingDataStore under an id, and opens
 * TPPDialogActivity with that id so the dialog can fetch it. isGooglePlayOnly decides whether any
 * channel besides Google Play is on offer.
 */
package pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.pelrito.meet.biz.entity.StoreGoodsInfo;
import com.pelrito.meet.biz.live.logger.LiveLogHelper;
import com.pelrito.meet.biz.store.pay.info.Channel;
import com.pelrito.meet.biz.store.pay.info.ChannelInfo;
import com.pelrito.meet.biz.store.pay.mvp.TPPDialogActivity;
import com.pelrito.meet.biz.strategy.StrategyManager;
import com.pelrito.meet.utils.logger.LogServer;
import com.pelrito.meet.utils.logger.PartyPayment;
import com.pelrito.meet.utils.logger.PartyTrack;

import app.analytics.EventType;
import app.billing.GooglePayManager;
import app.live.recharge.RechargeGoodsManager;
import app.pay.dialog.PayDialogPresenter;
import app.pay.dialog.PayDialogView;
import app.pay.entity.PayEntity;
import payment.PendingDataStore;
import prefs.Prefs;

public final class TppPayment {
   public PayDialogPresenter tppListener;
   public PayDialogView tppCallback;
   public TPPDialogActivity dialogActivity;

   /**
    * True reads channels from the recharge goods manager, false from the strategy. It answers true
    * when there is no channel info, the list is null or empty, or the single channel's pay channel
    * is "GP"; a list of "GP" and one other gives false.
    */
   public static boolean isGooglePlayOnly(boolean flag) {
      ChannelInfo channelInfo;
      if (flag) {
         RechargeGoodsManager manager = RechargeGoodsManager.INSTANCE;
         channelInfo = manager.getChannelInfo();
      } else {
         channelInfo = StrategyManager.SingletonHolder.instance.getStrategy().channelInfo;
      }
      return channelInfo == null || channelInfo.getChannelList() == null || channelInfo.getChannelList().isEmpty() ||
              channelInfo.getChannelList().size() == 1
              && TextUtils.equals("GP", ((Channel) channelInfo.getChannelList().get(0)).getPayChannel());
   }

   public static void startPayment(Activity act, StoreGoodsInfo src, String invitationId) {
      LiveLogHelper.logRecharge(src, "start", (String) null);
      // Google Play billing is used when the TPP_SWITCH preference is off (default false) and the
      // strategy asks for it or no other channel exists; with the switch on, the third-party
      // dialog always opens.
      if (!Prefs.getBoolean2(act, "SUGAR_Setting", "TPP_SWITCH", false) && (StrategyManager.SingletonHolder.instance.getStrategy().useGooglePay || isGooglePlayOnly(false))) {
         GooglePayManager.InstanceHolder.instance.createOrder(act, src.getCode(), src.getPrice(), false, invitationId, false);
         return;
      }

      EventType eventPage = EventType.TppTraceEvent;
      PartyPayment entity = new PartyPayment("show", "payment dialog", "");
      LogServer server = LogServer.instance;

      server.logByType(eventPage, entity);
      server.logByType(EventType.TppGlobalEvent, new PartyTrack("show", "", "", "", "", "", "dialog"));
      PayEntity payEntity = new PayEntity();
      String code = src.getCode();
      payEntity.setCode(code);
      payEntity.setPrice(src.getPrice());
      payEntity.setOriginalPrice(src.getOriginalPrice());
      payEntity.setPriceRupee(src.getPriceRupee());
      payEntity.setOriginalPriceRupee(src.getOriginalPriceRupee());
      payEntity.setLocalPaymentPriceRupee(src.getLocalPaymentPriceRupee());
      payEntity.setPromotion(src.isPromotion());
      payEntity.setExchangeCoin(src.getExchangeCoin());
      payEntity.setExtraCoin(src.getExtraCoin());
      // Both flags start false here; no value copied from the item sets them.
      payEntity.extraCoinEnabled = false;
      payEntity.setExtraCoinPercent(src.getExtraCoinPercent());
      payEntity.setThirdpartyCoinPercent(src.getThirdpartyCoinPercent());
      payEntity.setInvitationId(invitationId);
      payEntity.invitationUsed = false;
      PendingDataStore store = PendingDataStore.Holder.instance;
      // The key is the entity's hashCode as a string, and the same string travels in the Intent as
      // entityId so the dialog can find the entity.
      String id = String.valueOf(payEntity.hashCode());
      store.entities.put(id, payEntity);
      Intent inTent = new Intent(act, TPPDialogActivity.class);
      inTent.putExtra("entityId", id);
      act.startActivity(inTent);

      try {
         // Removes the opening animation; a failure is only printed, since the activity has
         // already been started.
         act.overridePendingTransition(0, 0);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
