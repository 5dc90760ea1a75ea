/*
 * Zero-argument function that returns the btn_send TextView from the input widget's root view.
 * Each invoke performs a new lookup instead of reusing an earlier result.
 */
package app.gift.call;

import android.widget.TextView;

import com.lorsavio.meet.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SendButtonLazy extends Lambda<TextView> implements Function0<TextView> {

    public final GiftInputWidget widget;

    public SendButtonLazy(GiftInputWidget widget) {
        super(0);
        this.widget = widget;
    }

    @Override
    public final TextView invoke() {
        return widget.rootView.findViewById(R.id.btn_send);
    }
}
