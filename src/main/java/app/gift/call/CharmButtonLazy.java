/*
 * Zero-argument function that returns the charm_btn TextView from the top bar panel's root view.
 * It repeats the findViewById lookup on every invoke.
 */
package app.gift.call;

import android.widget.TextView;

import com.lorsavio.meet.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CharmButtonLazy extends Lambda<TextView> implements Function0<TextView> {

    public final DorriDexTopBarPanel panel;

    public CharmButtonLazy(DorriDexTopBarPanel panel) {
        super(0);
        this.panel = panel;
    }

    @Override
    public final TextView invoke() {
        return panel.rootView.findViewById(R.id.charm_btn);
    }
}
