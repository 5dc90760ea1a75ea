/*
 * Holds one shared instance that loads the camera config. refreshCameraConfig first reads a stored
 * flag into redDotShown. It then requests the config on an IO thread and handles the reply on the
 * main thread. A successful reply is logged as a camera-switch event and cached in cameraConfig.
 * Until such a reply arrives, cameraConfig keeps its earlier value, which can be null.
 */
package app.account.util;

import android.content.Context;

import androidx.annotation.NonNull;

import app.account.AccountManager;
import app.analytics.EventType;
import app.dispatch.ServiceFactory;
import app.live.ErrorBaseConsumer;
import app.live.ResponseBaseErrorConsumer;
import app.network2.ApiService;
import app.network2.BaseResponseHandler;
import com.appsflyer.internal.m_2;
import com.pelrito.meet.biz.account.AccountInfo;
import com.pelrito.meet.biz.liv.chatting.CameraConfig;
import com.pelrito.meet.network.BaseResponse;
import com.pelrito.meet.utils.logger.CameraSwitchLog;
import com.pelrito.meet.utils.logger.LogServer;
import prefs.Prefs;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import functions.RxFunctions;
import observers.CallbackObserver;
import io.reactivex.schedulers.Schedulers;

public final class CameraRedDotChecker {
    /**
     * Reloaded from preferences on every refresh, and false when nothing is stored.
     */
    public boolean redDotShown = false;
    /**
     * Null until the first successful reply; failed or non-zero replies leave it unchanged.
     */
    public CameraConfig cameraConfig;

    /**
     * The instance is created when this nested holder class is first used.
     */
    public static final class SingletonHolder {
        public static CameraRedDotChecker instance = new CameraRedDotChecker();
    }

    public final void refreshCameraConfig(Context context) {
        // Read synchronously before the request goes out, so it is updated even if the network
        // call fails.
        redDotShown = Prefs.getBoolean(context, "SUGAR_Setting", "CAMERA_RED_DOT", false);
        BaseResponseHandler responseHandler = new BaseResponseHandler() {
            @Override
            public final void onResponse(Object o) {
                BaseResponse rsp = (BaseResponse) o;
                super.onResponse(rsp);
                // Only code 0 with a non-null payload counts as success; any other reply stops
                // after the base handler has run.
                if (rsp != null && rsp.getCode() == 0 && rsp.getData() != null) {
                    EventType eventType = EventType.CameraSwitchEvent;
                    AccountInfo accountInfo;
                    // With no account or no user info, an empty string is logged as the user part,
                    // so logging does not depend on a signed-in user.
                    CameraSwitchLog log = new CameraSwitchLog((accountInfo = AccountManager.accountInfo) != null && accountInfo.getUserInfo() != null
                            ? m_2.a(AccountManager.accountInfo) : "", String.valueOf(((CameraConfig) rsp.getData()).isOpenCamera()));
                    LogServer.instance.logByType(eventType, log);
                    cameraConfig = (CameraConfig) rsp.getData();
                }
            }

            @Override
            public final void onError(@NonNull Throwable t) {
                // Errors reach only the base handler, and cameraConfig keeps its previous value.
                super.onError(t);
            }
        };
        // The request is subscribed on the IO scheduler and observed on the Android main thread,
        // so onResponse and onError run on the main thread.
        Observable observable = ServiceFactory.create("https://api.service.example", "HOST", "https://api.service.example", ApiService.class).patchDocSecondGroup()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The success and error consumers wrap the same handler; the completion and subscription
        // callbacks do nothing.
        observable.subscribe(new CallbackObserver<>(new ResponseBaseErrorConsumer(5, responseHandler),
                new ErrorBaseConsumer(5, responseHandler),
                RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_CONSUMER));
    }
}
