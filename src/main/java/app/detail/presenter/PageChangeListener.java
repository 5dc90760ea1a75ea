/*
 * Keeps a GiftIndicatorAdapter's highlighted item in step with the page the ViewPager selects.
 */
package app.detail.presenter;

import androidx.viewpager.widget.ViewPager;

import app.live.gifttab.GiftIndicatorAdapter;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final GiftIndicatorAdapter adapter;

    @Override
    public final void onPageSelected(int position) {
        int previous = adapter.getSelectedIndex();
        adapter.setSelectedIndex(position);
        // Only a real change rebinds items: moving from page 0 to page 2 refreshes items 0 and 2,
        // and reselecting the same page refreshes nothing.
        if (previous != position) {
            adapter.notifyItemChanged(previous);
            adapter.notifyItemChanged(adapter.getSelectedIndex());
        }
    }

    public PageChangeListener(GiftIndicatorAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
