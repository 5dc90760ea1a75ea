/*
 * Drives the fast-match view: sets the initial price and coin count, then keeps both current
 * through a main-thread subscription to free-match counts and a CoinManager listener. Both helpers
 * call back through the public view field.
 */
package app.fastmatch;

import app.account.AccountManager;
import app.actions.CoinManager;
import app.call.event.CallEvents;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.rx.errors.ErrorConsumer;
import functions.RxFunctions;
import observers.CallbackObserver;

import com.pelrito.meet.biz.account.AccountInfo;
import com.pelrito.meet.biz.strategy.Strategy;
import com.pelrito.meet.biz.strategy.StrategyManager;

public final class FastMatchPresenterImpl implements FastMatchPresenter {
    public FastMatchView view;
    public CallbackObserver freeTimesObserver;
    public CoinsUpdateListener coinsListener;

    /**
     * Sets the initial price and coins, then subscribes to later updates; the fragment releases
     * both subscriptions when it is destroyed.
     */
    public FastMatchPresenterImpl(FastMatchLayout layout) {
        view = layout;

        Strategy strategy = StrategyManager.Holder.INSTANCE.getStrategy();
        // Any VIP level above zero shows Free; otherwise the page limit is shown as text, e.g.
        // vipLevel 0 and pageLimit 20 give 20.
        if (strategy.vipLevel > 0) {
            view.setPrice("Free");
        } else {
            view.setPrice(String.valueOf(strategy.pageLimit));
        }

        // Observing on the main thread lets FreeTimesConsumer update views directly.
        Observable observable = CallEvents.freeTimesSubject
                .observeOn(AndroidSchedulers.mainThread());
        freeTimesObserver = new CallbackObserver<>(new FreeTimesConsumer(this),
                new ErrorConsumer(),
                RxFunctions.errorAction, RxFunctions.completeAction);
        observable.subscribe(freeTimesObserver);

        AccountInfo accountInfo = AccountManager.accountInfo;
        // Without an account or user info the coin text keeps its layout value until CoinManager
        // reports a balance.
        if (accountInfo != null && accountInfo.getUserInfo() != null) {
            view.setCoin(accountInfo.getUserInfo().getAvailableCoins());
        }

        coinsListener = new CoinsUpdateListener(this);
        CoinManager.Holder.INSTANCE.addListener(coinsListener);
    }
}
