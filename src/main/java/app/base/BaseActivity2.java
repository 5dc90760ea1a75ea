/*
 * Abstract base whose onCreate is final and only forwards to the superclass, so subclasses cannot
 * override it.
 */
package app.base;

import android.os.Bundle;

import app.base.BaseFragment;

public abstract class BaseActivity2 extends BaseFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
