package app.socket;

import app.account.AccountManager;
import app.dispatch.ServiceFactory;
import app.network2.ApiService;

import com.pelrito.meet.biz.account.AccountInfo;

import functions.RxFunctions;

import java.util.TimerTask;

import observers.CallbackObserver;

/**
 * Timer task that posts only while a valid account is logged in.
 */
public final class RefreshTask extends TimerTask {
    @Override
    public void run() {
        AccountInfo accountInfo = AccountManager.accountInfo;
        // Skips the request when no account exists or the account is not valid. Its answer and
        // any error are ignored: the request only keeps the session alive.
        if (accountInfo != null && accountInfo.valid()) {
            ServiceFactory.create("https://api.service.example", "HOST", "https://api.service.example", ApiService.class).postMoneyTopString().subscribe(new CallbackObserver<>(RxFunctions.emptyConsumer, RxFunctions.emptyConsumer, RxFunctions.emptyAction, RxFunctions.emptyConsumer));
        }
    }
}
