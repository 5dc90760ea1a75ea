package app.live;

import android.app.Dialog;

import com.pelrito.meet.biz.live.LiveRoomActivity;

import java.util.HashMap;

import reach.ReachDialogController;

/**
 * One consumer class for two roles picked by kind: 0 handles an error, any other value receives a
 * Dialog.
 */
public final class ResultConsumer implements ih.e_2 {
    public final int kind;

    public ResultConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                int i = LiveRoomActivity.DEFAULT_INDEX;
                ((Throwable) obj).printStackTrace();
                return;
            default:
                // Only reads the controller's map; the dialog itself is not used further
                Dialog dialog = (Dialog) obj;
                HashMap dialogMap = ReachDialogController.dialogMap;
                return;
        }
    }
}
