/*
 * The contract the incoming-call screen implements; its one call takes the presenter typed as a
 * plain BaseView.
 */
package app.oncall;

import app.base.BaseView;

/**
 * The incoming call screen's view as its presenter holds it: the view is handed the presenter it
 * reports pick-up, hang-up and first draw to.
 */
public interface OnCallView extends BaseView {
    void setPresenter(BaseView presenter);
}
