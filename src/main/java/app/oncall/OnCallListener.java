/*
 * Presenter callbacks for the incoming-call screen's pickup, first draw, first touch and timeout.
 */
package app.oncall;

import app.base.BaseView;

public interface OnCallListener extends BaseView {

    void onPickupRequested();

    void onFirstDraw();

    void onFirstTouch();

    void onCallTimeout();

}
