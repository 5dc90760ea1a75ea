/*
 * Processes every incoming IM message in fixed steps. Text messages not yet retrieved get an
 * in-app notice; those whose extra is "compensation" also schedule a dialog. Senders on the
 * blacklist have their unread status cleared, and "tpp" JSON messages are logged as payment
 * results. Last, the encoded content is parsed as a command and sent to the handler registered for
 * it in CmdDispatcher. The return value is true only when a command was dispatched.
 */
package app.chat2;

import android.text.TextUtils;

import app.analytics.SocketEventTracker;
import app.common.LogBuffer;
import app.config.RemoteConfig;
import app.executor.TaskExecutor;
import app.guard.ChatSafetyUtils;
import payment.TppLogger;
import com.pelrito.meet.biz.im.message.SingleJsonMsg;
import prefs.Prefs;
import app.socket.SocketEventListener;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class ReceiveMessageListener extends RongIMClient.OnReceiveMessageWrapperListener {
    public final ChatManager manager;

    public ReceiveMessageListener(ChatManager manager) {
        this.manager = manager;
    }

    @Override
    public final boolean onReceived(Message message, int left, boolean offline, boolean repeat) {
        boolean handled;

        try {
            // Any exception from this check is swallowed, so the later steps still run.
            if (message.getContent() != null && message.getContent() instanceof TextMessage && !TextUtils.isEmpty(((TextMessage)message.getContent()).getContent()) && !message.getReceivedStatus().isRetrieved()) {
                TaskExecutor.getInstance().execute(new InAppNoticeTask(message, 2));
            }
        } catch (Exception ignored) {
        }

        if (message.getContent() instanceof TextMessage && !message.getReceivedStatus().isRetrieved() && !TextUtils.isEmpty(((TextMessage)message.getContent()).getExtra()) && ((TextMessage)message.getContent()).getExtra().equals("compensation")) {
            // The dialog is shown 1000 ms after the message arrives, on the task executor.
            TaskExecutor.getInstance().schedule(new CompensationToastTask(message), 1000L, TimeUnit.MILLISECONDS);
        }

        manager.getClass();
        if (ChatSafetyUtils.INSTANCE.getBlackListUserIds().contains(message.getTargetId())) {
            // Messages from blacklisted senders are marked read at once, so they add nothing to
            // the unread count.
            RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, message.getTargetId(), new IgnoreResultCallback());
        }

        if (message.getContent() instanceof SingleJsonMsg && ((SingleJsonMsg)message.getContent()).getContentType().equals("tpp")) {
            TppLogger.Companion.onPaymentResult("receive", "", "", "");
        }

        CmdDispatcher dispatcher = CmdDispatcher.DispatcherHolder.instance;
        dispatcher.getClass();
        try {
            // The foreground push handler gets the raw encoded string before any command parsing.
            String extra = new String(message.getContent().encode());
            PushMessageHandler.handleForegroundPush(extra, message.getTargetId());
            // The command is the "data" field of the outer JSON, itself a JSON string parsed
            // again. If it is missing, optString gives an empty string, parsing throws, and the
            // catch below returns false.
            JSONObject cmdObj = new JSONObject(new JSONObject(extra).optString("data"));
            String code = cmdObj.optString("code");
            // Only code "200" goes on; any other code is logged and returns false.
            if (!TextUtils.isEmpty(code) && code.equals("200")) {
                String command = cmdObj.optString("command");
                String commandId = cmdObj.optString("commandId");
                // The command is recorded before a handler is looked up, so commands with no
                // handler are recorded too.
                SocketEventTracker.recordCommand(commandId, command);
                SocketEventListener handler = TextUtils.isEmpty(command) ? null : dispatcher.handlers.get(command);
                if (handler == null) {
                    LogBuffer.InstanceHolder.instance.logInfo("log2", "CMD命令无法处理");
                    handled = false;
                } else {
                    // Commands older than the configured expiry time are ignored
                    boolean timestampValid;
                    try {
                        // The configured expiry in seconds is turned into milliseconds, for
                        // example 60 into 60000.
                        int expiryTime = RemoteConfig.Holder.instance.getInt(60, "msg_expired_time") * 1000;
                        long messageTime = cmdObj.optLong("timestamp", 0L);
                        // The message age is the stored offset plus the current time minus the
                        // message time. Example: offset 2000, now 1000100000, message 1000000000
                        // gives 102000, which is over 60000, so the command is ignored.
                        long timeDiff = Prefs.getLong2(app.common.AppContextHolder.context, "PROOF_TIMESTAMP_DIFF") + System.currentTimeMillis() - messageTime;
                        // A missing timestamp (0) is always accepted.
                        timestampValid = messageTime == 0L || timeDiff <= expiryTime;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the check itself fails, the command is accepted rather than dropped.
                        timestampValid = true;
                    }
                    if (timestampValid) {
                        // Throws when the inner "data" object is missing; that lands in the outer
                        // catch and returns false.
                        JSONObject dataObject = cmdObj.getJSONObject("data");
                        // The handler runs later on the executor, so true means dispatched, not
                        // that handling succeeded.
                        TaskExecutor.getInstance().execute(() -> handler.onEvent(command, commandId, dataObject));
                        handled = true;
                    } else {
                        LogBuffer.InstanceHolder.instance.logWarning("log2", "CMD命令时间戳不正确，忽略");
                        handled = false;
                    }
                }
            } else {
                LogBuffer.InstanceHolder.instance.logWarning("log2", "CMD命令错误");
                handled = false;
            }
        } catch (Exception e) {
            LogBuffer.InstanceHolder.instance.logWarning("log2",
                 "处理融云CMD出错：" + e.getLocalizedMessage());
            handled = false;
        }

        return handled;
    }
}
