/*
 * Keeps the signed-in user's coin balance and passes each change on to registered listeners. One
 * shared instance is created when the class loads, and every holder class and both static getters
 * return that same object. The constructor subscribes the instance to CallEvents.coinsSubject.
 * fetchCoins asks the server for the balance and hands a successful answer to updateCoins.
 * updateCoins stores the value in the account's user info and then calls every listener from a
 * copy of the list taken under the lock.
 */
package app.actions;

import app.account.AccountManager;
import app.call.event.CallEvents;
import app.common.ToastHelper;
import app.dispatch.ServiceFactory;
import app.live.LoginAndGiftCallback;
import app.live.ResponseCallbackRelay;
import app.network2.ApiService;
import app.network2.BaseResponseHandler;

import com.pelrito.meet.biz.entity.UserCoins;
import com.pelrito.meet.network.BaseResponse;

import functions.RxFunctions;

import java.util.Iterator;
import java.util.LinkedList;

import io.reactivex.android.schedulers.AndroidSchedulers;

import observers.CallbackObserver;

import org.jetbrains.annotations.NotNull;

import schedulers.IoScheduler;

public final class CoinManager {
    /**
     * Guards listeners. addListener, removeListener and the copy in updateCoins all hold it.
     */
    public Object lock;

    /**
     * Listeners in the order they were added. Nulls are never added, but the same listener can
     * appear more than once and is then called once per entry.
     */
    public LinkedList<CoinListener> listeners;

    public interface CoinListener {
        /**
         * Receives the new balance on the thread that called updateCoins.
         */
        void update(int i10);
    }

    public static final class InstanceHolder {
        public static CoinManager instance = CoinManager.instance;
    }

    // The same single manager under the names its callers use; made here, so that it is set
    // whichever of the holders is read first.
    public static final CoinManager instance = new CoinManager();

    public static CoinManager getInstance() {
        return InstanceHolder.instance;
    }

    public static CoinManager instance() {
        return InstanceHolder.instance;
    }

    public static final class Holder {
        public static final CoinManager INSTANCE = InstanceHolder.instance;
        public static final CoinManager instance = InstanceHolder.instance;
    }

    public static final class SingletonHolder {
        public static final CoinManager instance = InstanceHolder.instance;
    }

    /**
     * Writes the balance to the account's user info first, then notifies listeners. The loop walks
     * a copy taken under the lock, so listeners may be added or removed concurrently.
     */
    public void updateCoins(int i10) {
        // Needs AccountManager.accountInfo and its user info to be set. If either is missing, the
        // call throws before any listener is called.
        AccountManager.accountInfo.getUserInfo().setAvailableCoins(i10);
        LinkedList<CoinListener> linkedList;
        synchronized (this.lock) {
            linkedList = this.listeners != null ? new LinkedList<>(this.listeners) : null;
        }
        if (linkedList != null) {
            Iterator<CoinListener> it = linkedList.iterator();
            while (it.hasNext()) {
                CoinListener next = it.next();
                if (next != null) {
                    next.update(i10);
                }
            }
        }
    }

    /** Same as updateCoins: stores the new balance and tells the listeners. */
    public void notifyCoinChange(int coins) {
        updateCoins(coins);
    }

    /**
     * A null listener is ignored. Adding the same listener twice keeps both entries.
     */
    public void addListener(CoinListener coinListener) {
        if (coinListener == null) {
            return;
        }
        synchronized (this.lock) {
            LinkedList<CoinListener> linkedList = this.listeners;
            if (linkedList != null) {
                linkedList.add(coinListener);
            }
        }
    }

    /**
     * Removes only the first entry that is the same object as the argument. A listener added twice
     * stays registered once. The method returns right after remove, so the iterator is never
     * advanced over the changed list.
     */
    public void removeListener(CoinListener coinListener) {
        if (coinListener == null) {
            return;
        }
        synchronized (this.lock) {
            Iterator<CoinListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                CoinListener next = it.next();
                if (next != null && next == coinListener) {
                    this.listeners.remove(next);
                    return;
                }
            }
        }
    }

    public CoinManager() {
        this.lock = new Object();
        this.listeners = new LinkedList<>();
        // Subscribes while the singleton is being built, so the subscription lasts as long as the
        // shared instance.
        CallEvents.coinsSubject.subscribe(new ActionConsumer(this, 0));
    }

    public void fetchCoins() {
        BaseResponseHandler baseResponseHandler = new BaseResponseHandler() {
            @Override
            public void onResponse(Object obj) {
                BaseResponse baseResponse = (BaseResponse) obj;
                if (baseResponse != null) {
                    // A nonzero code only shows its message as a toast, when there is one, and
                    // stops here.
                    if (baseResponse.getCode() != 0) {
                        String msg = baseResponse.getMsg();
                        if (msg != null) {
                            ToastHelper.Companion.show(msg);
                        }
                        return;
                    }
                    // With code 0 the data is read as UserCoins. The balance is written here and
                    // written again inside updateCoins.
                    int availableCoins = ((UserCoins) baseResponse.getData()).getAvailableCoins();
                    AccountManager.accountInfo.getUserInfo().setAvailableCoins(availableCoins);
                    CoinManager.this.updateCoins(availableCoins);
                }
            }

            // Errors are dropped, so the stored balance and the listeners stay as they were.
            @Override
            public void onError(@NotNull Throwable th) {
            }
        };
        // The request runs on IoScheduler and its result is delivered on the Android main thread,
        // so listeners reached this way run on the main thread. Both callback wrappers take the
        // same handler with the argument 2.
        ServiceFactory.create("https://api.service.example", "HOST", "https://api.service.example", ApiService.class).deleteActivityString().subscribeOn(IoScheduler.instance).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver<>(new LoginAndGiftCallback(baseResponseHandler, 2), new ResponseCallbackRelay(2, baseResponseHandler), RxFunctions.emptyAction, RxFunctions.emptyConsumer));
    }
}
