/*
 * Connects IMInAppView's touch handling to the InAppPopupManager whose popup it taps or dismisses.
 */
package com.pelrito.meet.biz.im.inapp;

public final class InAppViewListener implements IMInAppView.OnTouchViewListener {
    public final InAppPopupManager manager;

    public InAppViewListener(InAppPopupManager inAppPopupManager) {
        this.manager = inAppPopupManager;
    }
}
