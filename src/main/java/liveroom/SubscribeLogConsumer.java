/*
 * When built with type 3, reports LiveAnchorPopClickSubscribe to the live log server with a
 * CallEventLog of the current user's id and the given source. The accepted value is ignored, and
 * other types do nothing.
 */
package liveroom;

import app.account.AccountManager;
import com.pelrito.meet.biz.account.AccountInfo;
import com.pelrito.meet.biz.live.logger.CallEventLog;
import com.pelrito.meet.biz.live.logger.LiveLogEvent;
import com.pelrito.meet.biz.live.logger.LiveLogServer;
import functions.ValueConsumer;

public final class SubscribeLogConsumer implements ValueConsumer {

	public final int type;

	public final String source;

	public SubscribeLogConsumer(int type, String source) {
		this.type = type;
		this.source = source;
	}

	@Override
	public final void accept(Object t) {

        String userId;
        if (type == 3){
            AccountInfo accountInfo = AccountManager.accountInfo;
            // The id is read only when an account and its user info both exist; otherwise an empty
            // id is sent.
            if ((accountInfo != null ? accountInfo.getUserInfo(): null) != null) {
                userId = com.appsflyer.internal.m_2.a(AccountManager.accountInfo);
            } else {
                userId = "";
            }
            LiveLogServer.instance.report(LiveLogEvent.LiveAnchorPopClickSubscribe, new CallEventLog(userId, source));
        }
	}
}
