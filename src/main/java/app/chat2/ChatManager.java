/*
 * Wraps the RongIM client as one shared manager. A status listener tracks whether a connection is
 * up and logs a disconnect event with its duration. Other methods send private text and command
 * messages, pin conversations, and open chats, profiles or alerts from the activity in front.
 * Static helpers reach the shared instance through Holder.INSTANCE, while the conversation
 * listeners get it passed in. User info is cached here by id in a static map and also written to
 * UserInfoStore.
 */
package app.chat2;

import android.app.Activity;
import android.text.TextUtils;

import com.pelrito.meet.App;
import com.pelrito.meet.biz.account.AccountInfo;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.utils.logger.ClientEventLog;
import com.pelrito.meet.utils.logger.LogServer;

import app.account.AccountManager;
import app.account.util.ContentLengthResolver;
import app.analytics.EventType;
import app.click2.DetailRouter;
import app.codec.EncodedStrings;
import app.config.RemoteConfig;
import app.db.UserInfoStore;
import app.support.LiveCallHandler;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import observable.ObservableCreate;
import plugins.RxCreator;
import schedulers.IoScheduler;

public final class ChatManager {
   public App app;
   public boolean pending;
   /**
    * Shared by every setConversationTop call; it ignores both the result and any error.
    */
   public EmptyResultCallback topCallback;
   public boolean loggedIn;

   public String systemUserId;

   public int retryCount;

   /**
    * Pre-incremented by nextMessageId, so the first id ends in 1.
    */
   public int messageSeq;

   /**
    * Goes into each disconnect event as its second field. It starts true and is cleared after the
    * first drop, so only the first event reports true.
    */
   public boolean shouldReport;

   /**
    * True from a CONNECTED status until the next drop; during that time connectedAt holds the time
    * of that status.
    */
   public boolean wasConnected;

   public long connectedAt;

   public static HashMap<String, UserInfo> userInfoCache = new HashMap<>();

   public ChatManager() {
      this.systemUserId = EncodedStrings.decode("cWYzZDVnYmpxOTJ0aA==");
      this.retryCount = 0;
      this.connecting = new AtomicBoolean(false);
      this.sendPending = false;
      this.reconnecting = false;
      this.lastTargetId = null;
      this.wasConnected = false;
      this.shouldReport = true;

      connectionListener = new RongIMClient.ConnectionStatusListener() {
         @Override
         public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
            if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
               wasConnected = true;
               connectedAt = System.currentTimeMillis();
            } else if (status != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING
                    && status != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
               // Any status other than CONNECTING or CONNECTED counts as a drop. For example,
               // connecting at 1000 ms and dropping at 61000 ms logs 60000 as the duration.
               try {
                  // Because wasConnected is reset below, a run of drop statuses logs at most one
                  // event per connection.
                  if (ContentLengthResolver.isTypeTwoAccount() && wasConnected) {
                     ClientEventLog event = new ClientEventLog("rc_disconnect", String.valueOf(shouldReport));
                     event.setExtData1(status.getMessage());
                     event.setExtData2(String.valueOf(System.currentTimeMillis() - connectedAt));
                     LogServer.instance.logByType(EventType.ClientEvent, event);
                  }
               } catch (Exception e) {
                  // A logging failure is swallowed so the flag reset below still runs.
                  e.printStackTrace();
               }
               shouldReport = false;
               wasConnected = false;
            }
         }
      };

      this.topCallback = new EmptyResultCallback();
   }

   /**
    * Opens the detail screen for userId unless it is the remote-config "rc-system-id" or the
    * signed-in user's own id. With no signed-in user id, any non-system id opens.
    */
   public static void handleSystemUser(ChatManager chatManager, String userId) {

      if (!Objects.equals(RemoteConfig.Holder.INSTANCE.getString("rc-system-id", ""), userId)) {
         AccountInfo accountInfo = AccountManager.accountInfo;
         if (accountInfo == null || accountInfo.getUserInfo() == null ||
                 TextUtils.isEmpty(AccountManager.accountInfo.getUserInfo().getUserId()) || !TextUtils.equals(userId, AccountManager.accountInfo.getUserInfo().getUserId())) {
            DetailRouter.DetailNavigator.openDetail(userId);
         }
      }
   }

   /**
    * Needs info with a non-empty user id and a live App instance; otherwise nothing is stored. The
    * map is written before the store and any exception is swallowed, so the map can hold an entry
    * the store never saved.
    */
   public static void cacheUserInfo(UserInfo info) {

      if (info == null) {
         return;
      }

      if (TextUtils.isEmpty(info.getUserId())) {
         return;
      }

      if (App.instance != null) {
         try {
            info.toString();
            userInfoCache.put(info.getUserId(), info);
            UserInfoStore.saveUserInfo(App.instance, info);
         } catch (Exception e) {
         }
      }
   }

   /**
    * Does nothing without a front activity. LiveCallHandler is subscribed on the IO scheduler
    * while the dispatcher is posted to the main thread, so neither waits for the other.
    */
   public static void openUserProfile(UserInfo userInfo) {
      Activity currentActivity = App.ActivityStack.getCurrentActivity();
      if (currentActivity == null) {
         return;
      } else {

         LiveCallHandler handler = new LiveCallHandler(userInfo);
         RxCreator.assemble(new ObservableCreate<>(handler)).subscribeOn(IoScheduler.DEFAULT).subscribe();
         AndroidSchedulers.mainThread().scheduleDirect(new RunnableDispatcher(0, currentActivity, userInfo));
      }

   }

   /**
    * Requires a signed-in account, because accountInfo and its UserInfo are read directly to stamp
    * the sender and UId. Every send outcome is ignored.
    */
   public static void sendTextMessage(String targetId, String text) {
      TextMessage textMessage = TextMessage.obtain(text);
      Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, textMessage);
      message.setSenderUserId(AccountManager.accountInfo.getUserInfo().getUserId());
      message.setUId(AccountManager.accountInfo.getUserInfo().getUserId());

      IRongCallback.ISendMessageCallback callback = new IRongCallback.ISendMessageCallback() {
         @Override
         public void onAttached(Message message) {

         }

         @Override
         public void onError(Message message, RongIMClient.ErrorCode e) {

         }

         @Override
         public void onSuccess(Message message) {

         }
      };

      RongIM.getInstance().sendMessage(message, null, null, callback);
   }

   /**
    * Concatenates "rc", the current millis and the next sequence value with no separator. At 1000
    * ms with messageSeq 4 it returns "rc10005".
    */
   public final String nextMessageId() {
      return new StringBuilder("rc").append(System.currentTimeMillis()).append(++this.messageSeq).toString();
   }

   /**
    * Skips the signed-in user's own id and an empty target. Otherwise it pins or unpins the
    * private conversation through the shared callback, which ignores the outcome.
    */
   public final void setConversationTop(String targetId, boolean isTop) {
      AccountInfo accountInfo = AccountManager.accountInfo;
      String userId = "";
      if (accountInfo != null) {
         if (accountInfo.getUserInfo() != null) {
            userId = AccountManager.getUserId();
         }
      }

      if (!TextUtils.equals(targetId, userId)) {
         if (TextUtils.isEmpty(targetId)) {
            return;
         }

         Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
         RongIM.getInstance().setConversationToTop(type, targetId, isTop, topCallback);
      }
   }

   /**
    * A null message is shown as an empty string; without a front activity no alert is posted.
    */
   public static void showAlert(String title, String message) {
      Activity currentActivity = App.ActivityStack.getCurrentActivity();
      if (currentActivity == null) {
         return;
      }

      String info = message == null ? "" : message;
      AndroidSchedulers.mainThread().scheduleDirect(new ConnectingEventListener(currentActivity, title, info));
   }

   /**
    * Sent through RongIMClient rather than RongIM and, unlike sendTextMessage, without setting a
    * sender id.
    */
   public void sendCommandMessage(String targetId, String command, String jsonString) {
      Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, CommandMessage.obtain(command, jsonString));
      RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
         @Override
         public void onAttached(Message message) {

         }

         @Override
         public void onError(Message message, RongIMClient.ErrorCode e) {

         }

         @Override
         public void onSuccess(Message message) {

         }
      });
   }

   /**
    * loggedIn is cleared before logging out, so repeated calls reach RongIM logout once per
    * logged-in period.
    */
   public final void logout2() {
      if (!this.loggedIn) {
         return;
      } else {
         this.loggedIn = false;
         RongIM.getInstance().logout();
      }
   }

   /**
    * The outer static field instance reads Holder.INSTANCE, so the single manager is built as soon
    * as ChatManager itself is initialized. Both Holder fields name the same object.
    */
   public static final class Holder {
      public static final ChatManager INSTANCE = new ChatManager();
      public static final ChatManager instance = INSTANCE;
   }

   public static final ChatManager instance = Holder.INSTANCE;

   public static ChatManager getInstance() {
      return Holder.INSTANCE;
   }

   /** Set once App has registered the IM types and listeners. */
   public boolean initialized;

   public App getContext() {
      return app;
   }

   /**
    * ConversationListListener loads its dialog labels from this app, so it must be set before a
    * conversation is long-pressed.
    */
   public void setContext(App app) {
      this.app = app;
   }

   public RongIMClient.ConnectionStatusListener getConnectionStatusListener() {
      return connectionListener;
   }

   public String getLastTargetId() {
      return lastTargetId;
   }

   /** The "rc_type" request header: the last conversation target, or "". */
   public String getDataCenter() {
      return lastTargetId == null ? "" : lastTargetId;
   }

   /**
    * Reads the flag of the shared instance, not of any other ChatManager.
    */
   public static boolean wasConnected() {
      return Holder.INSTANCE.wasConnected;
   }

   public final String nextCommandId() {
      return nextMessageId();
   }

   public static void sendCommand(String targetId, String command, String jsonString) {
      Holder.INSTANCE.sendCommandMessage(targetId, command, jsonString);
   }

   /** Opens the private chat with userId from the activity in front; without one nothing opens. */
   public static void startChat(String userId, String nickname) {
      Activity currentActivity = App.ActivityStack.getCurrentActivity();
      if (currentActivity != null) {
         RongIM.getInstance().startPrivateChat(currentActivity, userId, nickname);
      }
   }

   public boolean sendPending;
   public boolean reconnecting;
   public String lastTargetId;
   public AtomicBoolean connecting;
   public RongIMClient.ConnectionStatusListener connectionListener;
}
