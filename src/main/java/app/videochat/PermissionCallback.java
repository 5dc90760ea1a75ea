/*
 * Receives the result of the call screen's permission request. When permissions are granted, it
 * logs a pass event for the call's channel and starts the player. When they are denied, it logs
 * refuse1 and stamps the denial time on the shared CallNotifier instance. It then asks the
 * presenter to show a dialog naming the permission that is missing.
 */
package app.videochat;

import android.Manifest;

import app.account.util.PermissionList;
import app.analytics.EventType;
import callrecord.CallNotifier;
import app.common.LogBuffer;
import app.permission.PermissionHelper;
import com.pelrito.meet.utils.logger.LiveCallEventLog;
import com.pelrito.meet.utils.logger.LogServer;

public final class PermissionCallback implements PermissionList.PermissionCallback {
    public final VideoChatPresenter presenter;

    public PermissionCallback(VideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onGranted() {
        // The channel name ties the log event to this call.
        LogServer.instance.logByType(EventType.LiveCallEvent, (new LiveCallEventLog(presenter.videoCall.getChannelName(), "permission_result", "pass", "")));
        LogBuffer.SingletonHolder.INSTANCE.info("log2VideoChat", "获取到权限，开始加入");
        // The player starts only after the grant has been logged.
        presenter.startPlayer();
    }

    @Override
    public final void onDenied() {
        LogServer.instance.logByType(EventType.LiveCallEvent, (new LiveCallEventLog(presenter.videoCall.getChannelName(), "permission_result", "refuse1", "")));
        CallNotifier becameDeniedIntoCache = CallNotifier.instance;
        // The call screen asks for its permissions under request code 17.
        int requestCode = 17;

        // The denial is stored as a millisecond timestamp on the singleton, so any code reading
        // CallNotifier.instance sees when the user last refused.
        becameDeniedIntoCache.denyTime = System.currentTimeMillis();

        String targetPermission;

        // Name the first permission that is still missing
        if (!PermissionHelper.hasAllPermissions(presenter.activity, new String[]{Manifest.permission.CAMERA})) {
            targetPermission = "Camera";
        } else if (!PermissionHelper.hasAllPermissions(presenter.activity, new String[]{Manifest.permission.RECORD_AUDIO})) {
            targetPermission = "Record";
        } else {
            targetPermission = "Camera & Record";
        }
        // Showing the dialog is a static presenter method that takes this presenter and the chosen
        // label.
        VideoChatPresenter.showPermissionDialog(presenter, targetPermission);
    }
}
