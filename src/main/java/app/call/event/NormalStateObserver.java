/*
 * On each emission, writes crash state 0 to preferences and puts the call manager into matching
 * mode. If the shared FlagHolder flag is off, it switches it on and schedules an AuthTokenTask
 * with true on the main thread 500 ms later. It mirrors CrashStateObserver, which writes 1, clears
 * matching and switches the flag off.
 */
package app.call.event;

import app.common.AuthTokenTask;
import app.common.FlagHolder;
import com.pelrito.meet.App;
import java.util.concurrent.TimeUnit;
import prefs.Prefs;

public final class NormalStateObserver implements io.reactivex.Observer {
    public final VideoCallManager callManager;

    @Override
    public final void onNext(Object obj) {
        Boolean bool = (Boolean) obj;
        VideoCallManager videoCallManager = this.callManager;
        videoCallManager.getClass();
        Prefs.getPreferences(App.instance, "SUGAR_Setting").edit().putInt("crash_state", 0).apply();
        videoCallManager.matching = true;
        FlagHolder flagHolder = FlagHolder.InstanceHolder.instance;
        boolean enabled = true;
        // The flag is set before the task is scheduled, so a second emission within the 500 ms
        // delay finds it already true and queues nothing.
        if (enabled != flagHolder.enabled) {
            flagHolder.enabled = enabled;
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new AuthTokenTask(flagHolder, enabled), 500, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public final void onError(Throwable th) {
    }

    public NormalStateObserver(VideoCallManager videoCallManager) {
        this.callManager = videoCallManager;
    }
}
