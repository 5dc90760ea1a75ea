/*
 * Zero-argument function that returns the group_input ViewGroup under the input widget's root
 * view. The hierarchy is searched again on each invoke.
 */
package app.gift.call;

import android.view.ViewGroup;

import com.lorsavio.meet.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class InputGroupLazy extends Lambda<ViewGroup> implements Function0<ViewGroup> {

    public final GiftInputWidget widget;

    public InputGroupLazy(GiftInputWidget widget) {
        super(0);
        this.widget = widget;
    }

    @Override
    public final ViewGroup invoke() {
        return widget.rootView.findViewById(R.id.group_input);
    }
}
