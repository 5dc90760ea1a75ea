/*
 * Finishes the leftward swipe-out of the in-app popup. IMInAppView adds it to the animation that
 * slides the view a full screen width to the left. When that animation ends, the view is hidden,
 * InAppPopupManager.dismiss() removes it from its window, and a removal event is logged.
 */
package com.pelrito.meet.biz.im.inapp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.call.state.WelroRoController;

import com.pelrito.meet.biz.live.logger.LiveLogEvent;
import com.pelrito.meet.biz.live.logger.LiveLogServer;
import com.pelrito.meet.biz.live.logger.ScenesEventLog;

public final class DismissLeftListener extends AnimatorListenerAdapter {
    public final IMInAppView view;

    public DismissLeftListener(IMInAppView iMInAppView) {
        this.view = iMInAppView;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationPause(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationResume(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    /**
     * Android also calls this after a cancel, so an interrupted slide still ends with the popup
     * hidden and removed.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        // Hides the view at once even if no listener is set to remove it.
        this.view.setVisibility(View.INVISIBLE);
        IMInAppView.OnTouchViewListener onTouchViewListener = this.view.touchListener;
        if (onTouchViewListener != null) {
            InAppViewListener inAppViewListener = (InAppViewListener) onTouchViewListener;
            inAppViewListener.manager.dismiss();
            // Logged only inside the listener check, so a popup with no listener is hidden but
            // neither removed nor logged; the scene is "in_room" when WelroRoController.inRoom is
            // true, otherwise "out_room".
            LiveLogServer.instance.logEvent(LiveLogEvent.RongIMPopRemove, new ScenesEventLog(WelroRoController.inRoom ? "in_room" : "out_room"));
        }
    }
}
