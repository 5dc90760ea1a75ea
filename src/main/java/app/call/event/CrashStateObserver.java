/*
 * On each emission, writes crash state 1 to preferences and leaves matching mode. If the manager
 * was matching, it first dispatches event 12 to the state machine and, if the socket monitor is
 * reconnecting, moves its check task to one second out. It also switches the shared FlagHolder
 * flag off and schedules an AuthTokenTask with false on the main thread 500 ms later.
 * NormalStateObserver does the reverse.
 */
package app.call.event;

import app.common.AuthTokenTask;
import app.common.FlagHolder;
import app.socket.SocketMonitor;
import app.socket.TaskScheduler;
import com.pelrito.meet.App;
import java.util.concurrent.TimeUnit;
import prefs.Prefs;

public final class CrashStateObserver implements io.reactivex.Observer {
    public final VideoCallManager callManager;

    @Override
    public final void onNext(Object obj) {
        Boolean bool = (Boolean) obj;
        VideoCallManager videoCallManager = this.callManager;
        videoCallManager.getClass();
        Prefs.getPreferences(App.instance, "SUGAR_Setting").edit().putInt("crash_state", 1).apply();
        // This is read before matching is cleared at the end, so event 12 and the reschedule
        // happen only on the first emission after matching began.
        if (videoCallManager.matching) {
            videoCallManager.stateMachine.dispatchEvent(12, null);
            TaskScheduler taskScheduler = TaskScheduler.InstanceHolder.instance;
            SocketMonitor socketMonitor = taskScheduler.tasks;
            if (socketMonitor.reconnecting) {
                // Removing before posting leaves a single pending check, now 1000 ms away, even if
                // one was already queued.
                socketMonitor.handler.removeCallbacks(socketMonitor.checkTask);
                socketMonitor.handler.postDelayed(socketMonitor.checkTask, 1000L);
            }
        }
        FlagHolder flagHolder = FlagHolder.InstanceHolder.instance;
        // The flag is tested first, so repeated emissions schedule only one task until something
        // turns the flag back on.
        if (flagHolder.enabled) {
            flagHolder.enabled = false;
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new AuthTokenTask(flagHolder, false), 500, TimeUnit.MILLISECONDS);
        }
        videoCallManager.matching = false;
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

    public CrashStateObserver(VideoCallManager videoCallManager) {
        this.callManager = videoCallManager;
    }
}
