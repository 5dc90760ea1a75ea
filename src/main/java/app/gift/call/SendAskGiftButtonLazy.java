/*
 * Zero-argument function that returns the btn_send_ask_gift TextView from the top bar panel's root
 * view. The findViewById lookup is repeated on every invoke.
 */
package app.gift.call;

import android.widget.TextView;

import com.lorsavio.meet.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SendAskGiftButtonLazy extends Lambda<TextView> implements Function0<TextView> {

    public final DorriDexTopBarPanel panel;

    public SendAskGiftButtonLazy(DorriDexTopBarPanel panel) {
        super(0);
        this.panel = panel;
    }

    @Override
    public final TextView invoke() {
        return panel.rootView.findViewById(R.id.btn_send_ask_gift);
    }
}
