/*
 * Keeps the view pager in step with the rank tab strip by moving it to the selected tab's index,
 * so tab i must be page i.
 */
package app.rank2;

import app.databinding.ViewPagerBaseBinding;
import rank.RankTabAdapter;

public final class TabSelectListener implements RankTabAdapter.OnTabSelectedListener {
    public final ViewPagerBaseBinding pager;

    public TabSelectListener(ViewPagerBaseBinding pager) {
        this.pager = pager;
    }

    @Override
    public final void onTabSelected(int i) {
        this.pager.viewPager.setCurrentItem(i);
    }
}
