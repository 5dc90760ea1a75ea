/*
 * Same span rule: with an even count, including 0, every cell spans 1. With 3 items, position 2
 * spans 2 and positions 0 and 1 span 1.
 */
package app.live.recharge;

import androidx.recyclerview.widget.GridLayoutManager;

public final class FullWidthLastSpanLookupB extends GridLayoutManager.SpanSizeLookup {

    private final PromotionDialog owner;

    public FullWidthLastSpanLookupB(PromotionDialog owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        int count = owner.getItemCount();
        if (count % 2 == 0) return 1;
        return position == count - 1 ? 2 : 1;
    }
}
