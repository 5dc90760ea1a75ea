/*
 * Handles the reply to a fast-match video call request. Both success and error mark matching and
 * post showDialogRunnable. A successful reply also stores the call and sets matchMode from the
 * opposite user id.
 */
package app.fastmatch2;

import com.pelrito.meet.biz.liv.model.OppositeUser;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelrito.meet.biz.liv.model.VideoCall;
import com.pelrito.meet.network.BaseResponse;

import app.common.LogBuffer;
import app.network2.BaseResponseHandler;

public final class VideoCallCallback extends BaseResponseHandler {

	public final FastMatchPresenter owner;

	@Override
	public void onError(@NonNull Throwable e) {
		super.onError(e);
		this.owner.matching = true;
		this.owner.handler.post(this.owner.showDialogRunnable);
		LogBuffer buf = LogBuffer.InstanceHolder.instance;
		buf.logInfo("fast_match", "flash/chat, onError");
	}

	@Override
	public void onResponse(Object response) {
		BaseResponse rsp = (BaseResponse) response;
		super.onResponse(rsp);
		if (rsp != null && rsp.getCode() == 0 && rsp.getData() != null) {
			owner.videoCall = (VideoCall) rsp.getData();
			// An empty client session id is filled in with the presenter's sessionId.
			if (TextUtils.isEmpty(owner.videoCall.getClientSessionId())) {
				owner.videoCall.setClientSessionId(owner.sessionId);
			}

			String uid = OppositeUser.of(owner.videoCall);
			// A uid such as "123" sets mode 1 and records it. A uid of "" or "0" sets mode 0 and
			// leaves matchedUserId untouched.
			if (!TextUtils.isEmpty(uid) && !TextUtils.equals("0", uid)) {
				owner.matchMode = 1;
				owner.matchedUserId = uid;
			} else {
				owner.matchMode = 0;
			}

		}

		// Failed or empty replies still reach this point, so the dialog runnable runs on every
		// response.
		owner.matching = true;
		owner.handler.post(owner.showDialogRunnable);

	}


	public VideoCallCallback(FastMatchPresenter owner) {
		super();
		this.owner = owner;
	}
}
