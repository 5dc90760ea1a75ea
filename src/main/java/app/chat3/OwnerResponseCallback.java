/*
 * After the base handling, this updates the controller's text on the main thread with the nickname
 * from a successful UserInfo reply.
 */
package app.chat3;

import com.pelrito.meet.network.BaseResponse;

import app.network2.BaseResponseHandler;

public final class OwnerResponseCallback extends BaseResponseHandler {
	public final ConversationController owner;

	@Override
	public void onResponse(Object result) {
    BaseResponse rsp = (BaseResponse) result;
		super.onResponse(rsp);
		// The text update is scheduled on the main thread. The instanceof check also rejects null
		// data.
		io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(() -> {
			// The peer's user info: its nickname is what the more dialog shows.
			if (rsp != null && rsp.getCode() == 0 && rsp.getData() instanceof com.pelrito.meet.biz.entity.UserInfo) {
				owner.setText(((com.pelrito.meet.biz.entity.UserInfo) rsp.getData()).getNickname());
			}
		});
	}

	public OwnerResponseCallback(ConversationController controller) {
		super();
		owner = controller;
	}
}
