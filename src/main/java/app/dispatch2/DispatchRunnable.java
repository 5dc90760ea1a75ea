package app.dispatch2;

import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.pelrito.meet.network.BaseResponse;

import app.dialog.LoadingDialogController;

import java.util.List;
import java.util.concurrent.ScheduledFuture;

import app.profile.upload.ResponseCallback;
import app.profile.upload.VideoListAdapter;

import app.gift2.Callback;

import app.evaluation2.AvatarLoadCallback;

import app.common.ToastHelper;

/**
 * 按类型分派执行的任务
 */
public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int type, Object target, Object argument) {
        super();
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Type 0 hands the view and its observer to the static helper on MetadataViewObserver.
            // Type 3 passes the response data to the callback as a JsonObject; data of another
            // type throws ClassCastException.
            case 3:
                ((Callback)this.target).accept(((JsonObject) ((BaseResponse)this.argument).getData()));
                return;
            // Type 4 shows the given recommendations again, now with their avatars.
            case 4: {
                AvatarLoadCallback av = (AvatarLoadCallback)this.target;
                List list = (List)this.argument;
                av.presenter.view.showRecommends(list);
                break;
            }
            // Any type other than 0 to 4 lands here, so unknown types are treated as a failed
            // delete.
            default: {
                ResponseCallback rv = (ResponseCallback)this.target;
                LoadingDialogController loadingDialog = (LoadingDialogController)this.argument;
                rv.getClass();
                // The dialog is closed before the toast so the message is not hidden behind it.
                loadingDialog.dismiss();
                ToastHelper.Companion.show("Delete failed.");
                VideoListAdapter.resetAddSlot(rv.presenter);
            }
        }
    }
}
