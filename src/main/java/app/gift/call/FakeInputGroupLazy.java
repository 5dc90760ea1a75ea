/*
 * Zero-argument function that returns the group_fake_input ViewGroup under the input widget's root
 * view. The findViewById search runs again on every invoke.
 */
package app.gift.call;

import android.view.ViewGroup;

import com.lorsavio.meet.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FakeInputGroupLazy extends Lambda<ViewGroup> implements Function0<ViewGroup> {

    public final GiftInputWidget widget;

    public FakeInputGroupLazy(GiftInputWidget widget) {
        super(0);
        this.widget = widget;
    }

    @Override
    public final ViewGroup invoke() {
        return widget.rootView.findViewById(R.id.group_fake_input);
    }
}
