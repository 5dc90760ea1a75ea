/*
 * Holds the state of the single in-app popup: the user it shows, the window manager and view it is
 * attached through, a handler for delayed work, and a relay that in-room taps feed. dismiss() and
 * dismissRunnable both remove the view only while it has a parent and a window manager is set,
 * because removeView throws for a view that is not attached.
 */
package com.pelrito.meet.biz.im.inapp;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.pelrito.meet.biz.entity.UserInfo;

import relay.Subject;

public final class InAppPopupManager {
    public UserInfo userInfo;
    public WindowManager windowManager;
    public View view;
    public Handler handler;
    public Subject<UserInfo> relay = new Subject<>();
    // Removes the popup from the window if it is still attached
    public Runnable dismissRunnable = new Runnable() {
        @Override
        public final void run() {
            View view;
            WindowManager windowManager;
            View view2;
            WindowManager windowManager2;
            view = InAppPopupManager.this.view;
            if (view != null) {
                view2 = InAppPopupManager.this.view;
                if ((view2 != null ? view2.getParent() : null) != null) {
                    windowManager2 = InAppPopupManager.this.windowManager;
                    if (windowManager2 != null) {
                        windowManager = InAppPopupManager.this.windowManager;
                        windowManager.removeView(InAppPopupManager.this.view);
                    }
                }
            }
        }
    };

    public final void dismiss() {
        View view = this.view;
        if (view != null && view.getParent() != null && this.windowManager != null) {
            // Cancels any pending dismissRunnable so it cannot fire after this removal; handler
            // must be set whenever the view is attached.
            this.handler.removeCallbacks(this.dismissRunnable);
            this.windowManager.removeView(this.view);
        }
    }

    public static final class InstanceHolder {
        public static InAppPopupManager instance = new InAppPopupManager();
    }
}
