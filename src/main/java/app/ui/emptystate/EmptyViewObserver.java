/*
 * Adapter observer that asks the RecyclerViewWithEmptyView to recheck its empty-view visibility
 * after a full change, an insert or a removal. Item-range changes and moves keep the base class's
 * empty handlers, so they trigger no recheck.
 */
package app.ui.emptystate;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrito.meet.biz.live.components.RecyclerViewWithEmptyView;

public final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    public final RecyclerViewWithEmptyView emptyView;

    public EmptyViewObserver(RecyclerViewWithEmptyView emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public final void onChanged() {
        emptyView.updateEmptyViewVisibility();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        emptyView.updateEmptyViewVisibility();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        emptyView.updateEmptyViewVisibility();
    }
}
