/*
 * Scroll listener that only forwards both scroll callbacks to the base class, so attaching it
 * changes no behaviour.
 */
package app.gift;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class GiftScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
