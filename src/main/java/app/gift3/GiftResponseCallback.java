/*
 * Handles a gift response by running the base handler's processing first. It then posts a
 * TaskRunnable of kind 1, carrying the response and the dialog, to the Android main thread. The
 * dialog is therefore reached from the main thread whichever thread delivered the response.
 */
package app.gift3;

import app.gift2.TaskRunnable;
import app.network2.BaseResponseHandler;

import com.pelrito.meet.network.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class GiftResponseCallback extends BaseResponseHandler {
    public final ConversationGiftDialog presenter;

    public GiftResponseCallback(ConversationGiftDialog conversationGiftDialog) {
        this.presenter = conversationGiftDialog;
    }

    @Override
    public void onResponse(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        super.onResponse(baseResponse);
        AndroidSchedulers.mainThread().scheduleDirect(new TaskRunnable(1, baseResponse, this.presenter));
    }
}
