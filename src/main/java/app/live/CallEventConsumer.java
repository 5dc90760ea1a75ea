/*
 * A callback that, when called, logs a subscribe click from an anchor popup for action type 3,
 * tagged with the current user and the invitation id; other types do nothing.
 */
package app.live;

import com.pelrito.meet.biz.account.AccountInfo;
import com.pelrito.meet.biz.live.logger.CallEventLog;
import com.pelrito.meet.biz.live.logger.LiveLogEvent;
import com.pelrito.meet.biz.live.logger.LiveLogServer;

import app.account.AccountManager;
import functions.ValueConsumer;

public final class CallEventConsumer implements ValueConsumer {
    public final String invitationId;
    public final int actionType;

    @Override
    public final void accept(Object object) {
        // The value passed to accept is ignored; only the fields set at construction matter.
        int type = this.actionType;
        String id = this.invitationId;
        if (type == 3) {
            LiveLogEvent eventPage = LiveLogEvent.LiveAnchorPopClickSubscribe;
            AccountInfo accountInfo = AccountManager.accountInfo;
            // With no account or no user info the user id is an empty string, so logging still
            // goes ahead.
            String userid = (accountInfo == null || accountInfo.getUserInfo() == null) ? "" : com.appsflyer.internal.m_2.a(AccountManager.accountInfo);
            CallEventLog entity = new CallEventLog(userid, id);
            LiveLogServer server = LiveLogServer.instance;

            server.log(eventPage, entity);
        }
    }

    public CallEventConsumer(int actionType, String invitationId) {
        this.actionType = actionType;
        this.invitationId = invitationId;
    }
}
