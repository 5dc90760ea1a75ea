package app.chat3;

import com.pelrito.meet.network.BaseResponse;

import app.network2.BaseResponseHandler;

/**
 * Posts the response through the scheduler together with the controller that owns this callback.
 */
public final class OwnerResponseCallback extends BaseResponseHandler {
	public final ConversationController owner;

	@Override
	public void onResponse(Object result) {
    BaseResponse rsp = (BaseResponse) result;
		super.onResponse(rsp);
		io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new com.appsflyer.internal.b_2(1, this, rsp));
	}

	public OwnerResponseCallback(ConversationController controller) {
		super();
		owner = controller;
	}
}
