/*
 * Zero-argument function that returns the et_input EditText from the input widget's root view. The
 * view is looked up afresh on every invoke, not cached.
 */
package app.gift.call;

import android.widget.EditText;

import com.lorsavio.meet.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class InputEditTextLazy extends Lambda<EditText> implements Function0<EditText> {

    public final GiftInputWidget widget;

    public InputEditTextLazy(GiftInputWidget widget) {
        super(0);
        this.widget = widget;
    }

    @Override
    public final EditText invoke() {
        return widget.rootView.findViewById(R.id.et_input);
    }
}
