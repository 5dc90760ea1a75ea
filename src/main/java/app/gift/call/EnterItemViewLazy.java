/*
 * Zero-argument function that returns the enterItemView EnterItemView from the gift widget's root
 * view. The lookup is repeated on every invoke and is not cached here.
 */
package app.gift.call;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.widget.EnterItemView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EnterItemViewLazy extends Lambda<EnterItemView> implements Function0<EnterItemView> {

    public final GiftWidget widget;

    public EnterItemViewLazy(GiftWidget widget) {
        super(0);
        this.widget = widget;
    }

    @Override
    public final EnterItemView invoke() {
        return widget.rootView.findViewById(R.id.enterItemView);
    }
}
