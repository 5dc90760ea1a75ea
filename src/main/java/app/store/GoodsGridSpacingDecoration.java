package app.store;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import locale.LocaleDirection;

/**
 * Two-column grid spacing with full outer gaps and half gaps between items, mirrored for RTL.
 */
public final class GoodsGridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public GoodsGridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Position is taken from the adapter, so it can be NO_POSITION while a view is removed.
        int pos = parent.getChildAdapterPosition(view);

        Locale current = Locale.getDefault();
        boolean isRTL = LocaleDirection.Resolver.getLayoutDirection(current) == 1;
        if (pos % 2 == 1) {//Column 2
            // Example with spacing 20: the right column gets left 10 and right 20, so the inner
            // gap totals 20 and matches the outer edge.
            outRect.left = isRTL ? spacing : spacing / 2;//Right-to-left locales swap left and right
            outRect.right = isRTL ? spacing / 2 : spacing;
        } else {//Column 1
            outRect.left = isRTL ? spacing / 2 : spacing;
            outRect.right = isRTL ? spacing : spacing / 2;
        }

        // Positions 0 and 1 form the first row and get no top gap.
        if (pos > 1) {
            outRect.top = spacing / 2;
        } else {//First row has no top spacing
            outRect.top = 0;
        }
        outRect.bottom = spacing / 2;

        // Fails if the RecyclerView has no layout manager.
        int counts = parent.getLayoutManager().getItemCount();
        if (counts % 2 == 1) {//Odd count: the last item gets the full bottom spacing
            // Example with 5 items: only position 4 gets the full bottom gap.
            if ((pos + 1) > (counts - 1)) {
                outRect.bottom = spacing;
            }
        } else {//Even count: the last row gets the full bottom spacing
            // Example with 6 items: positions 4 and 5 get the full bottom gap.
            if ((pos + 1) > (counts - 2)) {
                outRect.bottom = spacing;
            }
        }
    }

}
