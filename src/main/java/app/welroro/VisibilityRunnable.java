/*
 * Sets the visibility of the holder's avatar and name views and starts or stops the state view's
 * animation.
 */
package app.welroro;

import android.view.View;

import statusbar.StatusBarHelper;
public final class VisibilityRunnable implements Runnable {
    public final boolean visible;
    public final WelroRoHolder holder;

    public VisibilityRunnable(WelroRoHolder holder, boolean visible) {
        this.holder = holder;
        this.visible = visible;
    }

    @Override
    public void run() {
        WelroRoHolder holder = this.holder;
        // A true flag hides avatar and name and stops the animation, while false shows them and
        // starts it. INVISIBLE keeps their layout space, so the surrounding layout does not shift.
        if (this.visible) {
            holder.avatarView.setVisibility(View.INVISIBLE);
            holder.nameView.setVisibility(View.INVISIBLE);
            StatusBarHelper.stopAnimation(holder.stateView);
        } else {
            holder.avatarView.setVisibility(View.VISIBLE);
            holder.nameView.setVisibility(View.VISIBLE);
            StatusBarHelper.startAnimation(holder.stateView);
        }
    }
}
