/*
 * Full-screen profile popup holder whose ActivityPopup callback records the host activity and
 * relays cancel and destroy events to its listener.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.popup.ActivityPopup;

import com.pelrito.meet.biz.entity.UserInfo;

public final class ProfileDialog implements CallBackHost {

    public UserInfo user;
    public ProfileDialogListener listener;

    public View view;
    public Activity activity;

    public ActivityPopup.Callback host = new ActivityPopup.Callback() {

        @Override
        public void onActivityCreated(Activity hostActivity) {
            activity = hostActivity;
            // -1 is MATCH_PARENT, so the popup window fills the screen in both directions.
            hostActivity.getWindow().setLayout(-1, -1);
        }

        @Override
        public void onCancel() {
            // listener must be assigned before the popup is cancelled or destroyed, or these calls
            // throw a NullPointerException.
            listener.cancelPending();
        }

        @Override
        public void onDestroy() {
            listener.onDismiss();
        }

        @Override
        public View getContentView() {
            return view;
        }

    };
    public final Context context;

    public ProfileDialog(Context context) {
        this.context = context;
    }

}
