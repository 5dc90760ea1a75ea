/*
 * Gives every grid cell one span, except that with an odd item count the last cell takes two; with
 * 5 items, position 4 gets 2.
 */
package app.live.recharge;

import androidx.recyclerview.widget.GridLayoutManager;

public final class FullWidthLastSpanLookup extends GridLayoutManager.SpanSizeLookup {

    private final PromotionDialog owner;

    public FullWidthLastSpanLookup(PromotionDialog owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        int count = owner.getItemCount();
        if (count % 2 == 0) return 1;
        return position == count - 1 ? 2 : 1;
    }
}
