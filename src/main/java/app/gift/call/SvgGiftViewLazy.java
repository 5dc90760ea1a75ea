/*
 * Zero-argument function that returns the svgGift SVGAImageView from the gift widget's root view.
 * The lookup is repeated on every invoke rather than cached.
 */
package app.gift.call;

import com.lorsavio.meet.R;
import com.opensource.svgaplayer.SVGAImageView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SvgGiftViewLazy extends Lambda<SVGAImageView> implements Function0<SVGAImageView> {

    public final GiftWidget widget;

    public SvgGiftViewLazy(GiftWidget widget) {
        super(0);
        this.widget = widget;
    }

    @Override
    public final SVGAImageView invoke() {
        return widget.rootView.findViewById(R.id.svgGift);
    }
}
