// Stand-in for the support library's RecyclerView (com.android.support:recyclerview-v7), which the served
// BGARefreshLayout 1.1.7 was compiled against and which this AndroidX build doesn't carry. The app's lists are
// androidx RecyclerViews, so no view of this type is ever made: it only lets BGARefreshLayout load.
// Members: those BGARefreshLayout and its BGARefreshScrollingUtil call.
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();

    public RecyclerView(Context context) {
        super(context);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Stores the listener but never calls it; the support library calls it on scrolls.
     */
    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /**
     * Empty, unlike the support library, which smooth-scrolls to the position.
     */
    public void smoothScrollToPosition(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public abstract static class Adapter {
        public abstract int getItemCount();
    }

    public abstract static class LayoutManager {
        public abstract int getItemCount();
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
