/*
 * Lets a CsActivity be passed where a BaseView is expected, exposing it through a public field set
 * once by the constructor.
 */
package app.customerservice;

import com.pelrito.meet.biz.customerservice.CsActivity;

import app.base.BaseView;

/**
 * 持有 CsActivity 的引用。
 */
public final class CsActivityHolder implements BaseView {
    public CsActivity activity;

    public CsActivityHolder(CsActivity activity) {
        this.activity = activity;
    }
}
