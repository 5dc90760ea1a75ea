/*
 * Supplies the tv_ask_gift_content TextView from the top bar panel's root view as a zero-argument
 * function. Each invoke repeats the findViewById lookup, which yields null if the id is absent.
 */
package app.gift.call;

import android.widget.TextView;

import com.lorsavio.meet.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AskGiftContentLazy extends Lambda<TextView> implements Function0<TextView> {

    public final DorriDexTopBarPanel panel;

    public AskGiftContentLazy(DorriDexTopBarPanel panel) {
        super(0);
        this.panel = panel;
    }

    @Override
    public final TextView invoke() {
        return panel.rootView.findViewById(R.id.tv_ask_gift_content);
    }
}
