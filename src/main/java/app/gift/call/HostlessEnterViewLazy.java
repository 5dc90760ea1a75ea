/*
 * Zero-argument function that returns the hostlessItemView HostlessEnterView from the gift
 * widget's root view. Each invoke repeats the findViewById lookup and yields null if that id is
 * not in the hierarchy.
 */
package app.gift.call;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.widget.HostlessEnterView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class HostlessEnterViewLazy extends Lambda<HostlessEnterView> implements Function0<HostlessEnterView> {

    public final GiftWidget widget;

    public HostlessEnterViewLazy(GiftWidget widget) {
        super(0);
        this.widget = widget;
    }

    @Override
    public final HostlessEnterView invoke() {
        return widget.rootView.findViewById(R.id.hostlessItemView);
    }
}
