/*
 * Processes a push received while the app is in the foreground. It logs an arrival event keyed by
 * the recordId inside the nested "extra" JSON, then flags special offers for refresh when
 * contentType is "special_offer".
 */
package app.chat2;

import android.text.TextUtils;

import com.pelrito.meet.utils.logger.IMPushEventLog;
import com.pelrito.meet.utils.logger.LogServer;

import app.analytics.EventType;
import app.common.LogBuffer;

import org.json.JSONException;
import org.json.JSONObject;

import promo.offer.SpecialOfferController;

public final class PushMessageHandler {
   public int defaultCode = 999;

   public static void handleForegroundPush(String content, String pushId) {
      try {
         JSONObject json = new JSONObject(content);
         // A missing extra, recordId or contentType throws JSONException, which is printed and
         // ends processing. A missing recordId therefore also skips the offer check below.
         String recordId = new JSONObject(json.getString("extra")).getString("recordId");
         if (!TextUtils.isEmpty(recordId)) {
            EventType type = EventType.IMPushEvent;
            IMPushEventLog log = new IMPushEventLog("arrive", recordId, pushId, "online_foreground");
            LogServer.instance.logByType(type, log);
            LogBuffer.Holder.INSTANCE.log("log2", "\u6536\u5230IM\u63a8\u9001\uff1a" + recordId + " -status:online");
         }
         String contentType = json.getString("contentType");
         if (contentType.equals("special_offer")) {
            LogBuffer.Holder.INSTANCE.logImportant("log2", "\u8bb0\u5f55\u6536\u5230\u4fc3\u9500\u63a8\u9001");
            SpecialOfferController.getInstance().setNeedRefresh(true);
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

   public static final class InstanceHolder {
      public static PushMessageHandler INSTANCE = new PushMessageHandler();
   }
}
