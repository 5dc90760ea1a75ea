/*
 * Lets the floating call view be dragged up and down, and turns the release position into an
 * action: hang up, open the full call screen, snap back or click. Drag state lives in the holder's
 * dragOffset, which is written on press and read on each move.
 */
package app.welroro;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.common.LogBuffer;

public final class FloatTouchListener implements View.OnTouchListener {
    public final WelroRoHolder holder;

    public FloatTouchListener(WelroRoHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Keeps the parent from intercepting, so a scrolling container cannot take over the drag
        // partway through.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getActionMasked()) {
            case 0:
                // ACTION_DOWN stores the raw Y of the press as the drag origin.
                this.holder.dragOffset = event.getRawY();
                break;
            case 1:
                // ACTION_UP example with a measured height of 300: a release at -120 is past 100
                // and hangs up, while +120 is under 150, so if it passes touch slop the view snaps
                // back.
                float translationY = view.getTranslationY();
                LogBuffer.Logger.INSTANCE.logDebug(
                    "log2_".concat("OnWelroRoHolder"), 
                    "OnWelroRoHolder.java.onTouch()" + ": translationY=" + translationY);

                // Swiping up hangs up, swiping down opens the call screen, a short move counts as a click.
                if (translationY < 0.0f && Math.abs(translationY) > view.getMeasuredHeight() / 3.0f) {
                    this.holder.hangUp();
                    break;
                } else if (translationY > 0.0f && Math.abs(translationY) > view.getMeasuredHeight() / 2.0f) {
                    this.holder.dismissFloat();
                    WelroRoHolder.openCallView(this.holder);
                    break;
                } else if (Math.abs(translationY) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    view.setTranslationY(0.0f);
                    break;
                } else {
                    view.callOnClick();
                    break;
                }
            case 2:
                // ACTION_MOVE keeps the view under the finger by its offset from the press point.
                view.setTranslationY(event.getRawY() - this.holder.dragOffset);
                break;
            // ACTION_CANCEL leaves the translation where it is.
            case 3:
                break;
            // Other actions, such as extra pointers going down or up, reset the translation.
            default:
                view.setTranslationY(0.0f);
                break;
        }
        // Always consumes the event, so this listener receives the rest of the gesture.
        return true;
    }
}
