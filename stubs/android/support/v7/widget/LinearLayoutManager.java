// Stand-in for the support library's LinearLayoutManager (see RecyclerView here): the members
// BGARefreshScrollingUtil calls, on a list that is never laid out.
package android.support.v7.widget;

import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Always 0; the support library counts the adapter's items.
     */
    @Override
    public int getItemCount() {
        return 0;
    }

    public View getChildAt(int index) {
        return null;
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return -1;
    }

    public int findLastCompletelyVisibleItemPosition() {
        return -1;
    }
}
