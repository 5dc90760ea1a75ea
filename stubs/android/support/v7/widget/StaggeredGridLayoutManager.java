// Stand-in for the support library's StaggeredGridLayoutManager (see RecyclerView here): the members
// BGARefreshScrollingUtil calls, on a list that is never laid out.
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Returns into unfilled; the library fills in positions.
     */
    public int[] findFirstCompletelyVisibleItemPositions(int[] into) {
        return into;
    }

    public int[] findLastCompletelyVisibleItemPositions(int[] into) {
        return into;
    }
}
