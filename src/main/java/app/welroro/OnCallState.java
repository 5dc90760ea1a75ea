/*
 * Plain mutable holder for an on-call presenter, view implementation and activity, with no logic
 * of its own.
 */
package app.welroro;

import app.oncall.OnCallPresenter;
import app.oncall.OnCallViewImpl;
import com.pelrito.meet.biz.liv.oncall.mvp.OnCallActivity;

public final class OnCallState {
    public OnCallPresenter floatPresenter;
    public OnCallViewImpl callPresenter;
    public OnCallActivity activity;
}
