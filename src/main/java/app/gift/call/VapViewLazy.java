/*
 * Zero-argument function that returns the vapView AnimView from the gift widget's root view. Each
 * invoke searches the hierarchy again.
 */
package app.gift.call;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.vapplayer.AnimView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class VapViewLazy extends Lambda<AnimView> implements Function0<AnimView> {

    public final GiftWidget widget;

    public VapViewLazy(GiftWidget widget) {
        super(0);
        this.widget = widget;
    }

    @Override
    public final AnimView invoke() {
        return widget.rootView.findViewById(R.id.vapView);
    }
}
