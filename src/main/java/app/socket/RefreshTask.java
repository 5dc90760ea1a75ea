package app.socket;

import app.account.AccountManager;
import app.dispatch.ServiceFactory;
import app.network2.ApiService;

import com.facebook.appevents.k_2;
import com.facebook.appevents.l_2;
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
        // Skips the request when no account exists or the account is not valid.
        if (accountInfo != null && accountInfo.valid()) {
            ((ApiService) ServiceFactory.create("https://api.service.example", "HOST", "https://api.service.example", ApiService.class)).postMoneyTopString().subscribe(new CallbackObserver<>(new k_2(4), new l_2(), RxFunctions.emptyAction, RxFunctions.emptyConsumer));
        }
    }
}
