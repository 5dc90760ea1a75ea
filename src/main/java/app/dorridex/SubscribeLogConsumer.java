/*
 * Logs the LiveAnchorPopClickSubscribe event for type 3 only. It attaches a CallEventLog built
 * from the signed-in user's id and the userId given at construction.
 */
package app.dorridex;

import com.pelrito.meet.biz.live.logger.CallEventLog;
import com.pelrito.meet.biz.live.logger.LiveLogEvent;
import com.pelrito.meet.biz.live.logger.LiveLogServer;

import app.account.AccountManager;
import functions.ValueConsumer;

public final class SubscribeLogConsumer implements ValueConsumer {
    public final int type;
    public final String userId;

    public SubscribeLogConsumer(int type, String userId) {
        this.type = type;
        this.userId = userId;
    }

    @Override
    public void accept(Object obj) {
        Boolean isEmpty = (Boolean) obj;
        if (this.type == 3) {
            // The current user id falls back to an empty string when there is no account info or
            // user info; the stored userId is used as given.
            CallEventLog log = new CallEventLog(
                    AccountManager.accountInfo != null && AccountManager.accountInfo.getUserInfo() != null
                            ? AccountManager.accountInfo.getUserInfo().getUserId()
                            : "",
                    this.userId);
            LiveLogServer.instance.logEvent(LiveLogEvent.LiveAnchorPopClickSubscribe, log);
        }
    }
}
