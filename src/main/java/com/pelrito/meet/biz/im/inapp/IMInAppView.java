/*
 * Lets the user drag the in-app message popup and decides on release whether the gesture was a
 * tap, a swipe-out or a snap-back. Touch-down stores the raw start point. Moves lock onto one
 * axis, translate the view by the distance from that point and fade it when dragged down. Release
 * either hands the popup's userInfo on through InAppPopupManager, starts a 100 ms slide whose
 * direction listener removes the popup, or animates it back to rest. dragAxis is the state carried
 * between events and is reset on every release.
 */
package com.pelrito.meet.biz.im.inapp;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import app.call.state.WelroRoController;
import app.chat2.ChatManager;

import com.pelrito.meet.biz.live.logger.LiveLogEvent;
import com.pelrito.meet.biz.live.logger.LiveLogServer;
import com.pelrito.meet.biz.live.logger.ScenesEventLog;

import notch.ScreenUtils2;
public class IMInAppView extends RelativeLayout {
    public OnTouchViewListener touchListener;
    public float downX;
    public float downY;
    /**
     * 0 while no axis is chosen, 1 once the drag is horizontal, 2 once vertical; the value is set
     * on the first move and kept until release.
     */
    public int dragAxis = 0; //拖拽方向判断

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        TranslationAnimListener translationAnimListener;
        int action = event.getAction();
        // Action codes are 0 ACTION_DOWN, 1 ACTION_UP and 2 ACTION_MOVE; any other action, such as
        // a cancel, changes nothing and is still consumed.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    // A gesture that starts while the view still sits below its rest position does
                    // not move it until an axis has been chosen.
                    if (this.dragAxis == 0 && getTranslationY() > 0.0f) {
                        return true;
                    }
                    int i = this.dragAxis;
                    if (i == 0) {
                        // The larger raw distance from the down point picks the axis, and ties go
                        // horizontal. For example, down at (100, 200) and a move to (105, 230)
                        // gives dy 30 > dx 5, so the view moves 30 px down and locks vertical.
                        if (Math.abs(y - this.downY) > Math.abs(x - this.downX)) {
                            setTranslationY(y - this.downY);
                            this.dragAxis = 2;
                        } else {
                            setTranslationX(x - this.downX);
                            this.dragAxis = 1;
                        }
                    } else if (i == 1) {
                        setTranslationX(x - this.downX);
                    } else if (i == 2) {
                        setTranslationY(y - this.downY);
                    }
                    if (getTranslationY() > 0.0f) {
                        // Fades by half the downward share of the height: with a height of 200, a
                        // drag of 100 gives 1 - 0.5/2 = 0.75. Upward drags keep their alpha.
                        setAlpha(1.0f - ((getTranslationY() / getMeasuredHeight()) / 2.0f));
                    }
                    return true;
                }
            } else {
                ObjectAnimator with;
                ObjectAnimator with2;
                ObjectAnimator with3;
                ObjectAnimator with4;
                OnTouchViewListener onTouchViewListener = this.touchListener;
                // A release within 10 px of the down point on both axes is a tap only when a
                // listener is set; without one, it falls through to the translation checks.
                if (Math.abs(this.downX - event.getRawX()) <= 10.0f && Math.abs(this.downY - event.getRawY()) <= 10.0f && onTouchViewListener != null) {
                    InAppPopupManager popupManager = ((InAppViewListener) onTouchViewListener).manager;
                    popupManager.dismiss();
                    if (WelroRoController.inRoom) {
                        popupManager.relay.accept(popupManager.userInfo);
                    } else {
                        ChatManager.openUserProfile(popupManager.userInfo);
                    }
                    LiveLogServer.instance.logEvent(LiveLogEvent.RongIMPopClick, new ScenesEventLog(WelroRoController.inRoom ? "in_room" : "out_room"));
                } else if (getTranslationY() < 0.0f && Math.abs(getTranslationY()) > getMeasuredHeight() / 3) {
                    with4 = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), -getMeasuredHeight());
                    with4.setDuration(100L);
                    with4.setInterpolator(new LinearInterpolator());
                    with4.start();
                    with4.addListener(new DismissUpListener(this));
                } else if (getTranslationY() > 0.0f && Math.abs(getTranslationY()) > getMeasuredHeight() / 2) {
                    with3 = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), getMeasuredHeight() * 2.5f);
                    with3.setDuration(100L);
                    with3.setInterpolator(new LinearInterpolator());
                    with3.start();
                    with3.addListener(new DismissDownListener(this));
                } else if (getTranslationX() > getMeasuredWidth() / 4) {
                    with2 = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), ScreenUtils2.getScreenWidth());
                    with2.setDuration(100L);
                    with2.setInterpolator(new LinearInterpolator());
                    with2.start();
                    with2.addListener(new DismissRightListener(this));
                } else if (getTranslationX() < (-getMeasuredWidth()) / 4) {
                    with = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), -ScreenUtils2.getScreenWidth());
                    with.setDuration(100L);
                    with.setInterpolator(new LinearInterpolator());
                    with.start();
                    with.addListener(new DismissLeftListener(this));
                } else {
                    // No threshold was passed, so opacity is restored and both translations return
                    // to 0 together.
                    setAlpha(1.0f);
                    Animator ofFloat = ObjectAnimator.ofFloat(this, "translationX", getTranslationX(), 0.0f);
                    ofFloat.setInterpolator(new LinearInterpolator());
                    Animator ofFloat2 = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), 0.0f);
                    ofFloat2.setInterpolator(new LinearInterpolator());
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(ofFloat, ofFloat2);
                    animatorSet.setDuration(100L);
                    animatorSet.start();
                    translationAnimListener = new TranslationAnimListener(this);
                    animatorSet.addListener(translationAnimListener);
                }
                // Reset after every release, taps included, so the next gesture chooses its axis
                // afresh.
                this.dragAxis = 0;
            }
        } else {
            this.downX = event.getRawX();
            this.downY = event.getRawY();
        }
        return true;
    }

    public IMInAppView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setOnTouchViewListener(OnTouchViewListener viewListener) {
        this.touchListener = viewListener;
    }

    public interface OnTouchViewListener {
    }
}
