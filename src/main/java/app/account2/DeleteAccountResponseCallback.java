package app.account2;

import com.pelrito.meet.network.BaseResponse;

import app.network2.BaseResponseHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;
/**
 * Receives the delete-account response and keeps the presenter for the follow-up step.
 */
public final class DeleteAccountResponseCallback extends BaseResponseHandler<BaseResponse> {

    public final AccountPresenter presenter;

    public DeleteAccountResponseCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(BaseResponse response) {
        super.onResponse(response);
        // The base handling runs first; the follow-up is then posted so that it runs on the main
        // thread, and closes the account screen.
        AndroidSchedulers.mainThread().scheduleDirect(() -> presenter.activity.finish());
    }

}
