/*
 * Zero-argument function that returns the iv_gift ImageView from the top bar panel's root view.
 * The lookup is repeated on each invoke rather than stored.
 */
package app.gift.call;

import android.widget.ImageView;

import com.lorsavio.meet.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class GiftIconViewLazy extends Lambda<ImageView> implements Function0<ImageView> {

    public final DorriDexTopBarPanel panel;

    public GiftIconViewLazy(DorriDexTopBarPanel panel) {
        super(0);
        this.panel = panel;
    }

    @Override
    public final ImageView invoke() {
        return panel.rootView.findViewById(R.id.iv_gift);
    }
}
