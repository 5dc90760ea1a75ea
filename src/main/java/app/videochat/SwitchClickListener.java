/*
 * A click handler shared by two buttons and chosen by its action value. Action 0 treats the
 * container as the call layout, ignores repeat clicks, clears the camera red dot once, and
 * switches the camera. Any other action routes to the /user/vip page.
 */
package app.videochat;

import android.view.View;
import android.widget.FrameLayout;

import prefs.Prefs;
import router.Router;

public final class SwitchClickListener implements View.OnClickListener {
    public final FrameLayout container;
    public final int action;

    public SwitchClickListener(FrameLayout container, int action) {
        this.action = action;
        this.container = container;
    }

    @Override
    public final void onClick(View v) {

        switch (action) {
            case 0:
                // The cast fails with ClassCastException unless the container is a
                // VideoChatLayout.
                VideoChatLayout fragment = (VideoChatLayout) container;
                // Ignore clicks that come within one second of the last one
                if (System.currentTimeMillis() - 1000 > fragment.startTime) {
                    fragment.startTime = System.currentTimeMillis();
                    if (fragment.cameraRedDot.getVisibility() == View.VISIBLE) {
                        fragment.cameraRedDot.setVisibility(View.GONE);
                        // Saving the flag under SUGAR_Setting/CAMERA_RED_DOT records that the red
                        // dot was seen, so it is hidden and stored only on the first accepted
                        // click while it is visible.
                        Prefs.putBoolean2(fragment.getContext(), "SUGAR_Setting", "CAMERA_RED_DOT", true);
                    }
                    fragment.presenter.switchCamera();
                }
                break;
            default:
                Router.getInstance();
                Router.build("/user/vip").navigation();
                break;
        }


    }
}
