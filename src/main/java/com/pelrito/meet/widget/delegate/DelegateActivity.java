/*
 * The delegate is removed from the launcher's pending map, so each id can be claimed only once. In
 * onCreate the calls run in the order onAttach, createView, onShow, and onDestroy comes last. When
 * createView returns null, no content view is set and the activity stays blank.
 */
package com.pelrito.meet.widget.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.delegate.DelegateLauncher;

/**
 * A bare activity that hosts the delegate DelegateLauncher parked under the intent's
 * "delegate_id": the delegate attaches, gives the content view, is told when shown and when the
 * activity goes away. Without a pending delegate the activity closes at once.
 */
public class DelegateActivity extends Activity {
    private DelegateLauncher.Delegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra("delegate_id");
        delegate = id == null ? null : DelegateLauncher.SingletonHolder.instance.pending.remove(id);
        // A missing id, or an id already claimed, finishes the activity before any delegate method
        // is called.
        if (delegate == null) {
            finish();
            return;
        }
        delegate.onAttach(this);
        View view = delegate.createView();
        if (view != null) {
            setContentView(view);
        }
        delegate.onShow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (delegate != null) {
            delegate.onDestroy();
            // Clearing the field lets the destroyed activity stop holding the delegate, and it
            // stops onDestroy from being sent twice.
            delegate = null;
        }
    }
}
