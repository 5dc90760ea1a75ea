/*
 * Zero-argument function that returns the group_ask_gift ViewGroup under the top bar panel's root
 * view. Nothing is cached, so every invoke searches the hierarchy again.
 */
package app.gift.call;

import android.view.ViewGroup;

import com.lorsavio.meet.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class AskGiftGroupLazy extends Lambda<ViewGroup> implements Function0<ViewGroup> {

    public final DorriDexTopBarPanel panel;

    public AskGiftGroupLazy(DorriDexTopBarPanel panel) {
        super(0);
        this.panel = panel;
    }

    @Override
    public final ViewGroup invoke() {
        return panel.rootView.findViewById(R.id.group_ask_gift);
    }
}
