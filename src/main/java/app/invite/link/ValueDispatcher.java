/*
 * Routes one ValueCallback result by kind. For kind 0, target is treated as a
 * RechargeLinkPresenter, and a non-null UserInfo runs a TaskRunnable of type 3 on the
 * TaskExecutor. For any other kind, target is treated as an AnchorMoreDialog, and a true Boolean
 * reports a block of that dialog's user through SocialApi with a BlockCallback.
 */
package app.invite.link;

import android.webkit.ValueCallback;

import com.pelrito.meet.biz.entity.UserInfo;

import app.dialog.AnchorMoreDialog;
import dialog.BlockCallback;
import app.gift2.TaskRunnable;
import app.network2.SocialApi;
import app.executor.TaskExecutor;

public final class ValueDispatcher implements ValueCallback {

    public final int kind;
    public final Object target;

    public ValueDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceiveValue(Object value) {
        switch (kind) {

            case 0:
                RechargeLinkPresenter presenter = (RechargeLinkPresenter) target;
                UserInfo user = (UserInfo) value;
                // A null user skips the task entirely.
                if (user != null) {
                    TaskExecutor.getInstance().execute(new TaskRunnable(3, presenter, user));
                }
                break;
            default:
                AnchorMoreDialog dialog = (AnchorMoreDialog) target;
                Boolean afterConfirm = (Boolean) value;
                if (afterConfirm) {
                    SocialApi.report("", "Block", dialog.userId, new BlockCallback(dialog));
                }
                break;
        }
    }
}
