/*
 * Keeps the shared page state, the wall visibility event, the presenter and the tab strip adapter
 * in step with the pager's selected page.
 */
package wall;

import androidx.viewpager.widget.ViewPager;

import app.channel.ChannelEventsKt;
import pagestate.VersionParser;
import state.WallVisibilityEvent;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {


    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        VersionParser.currentPage = position;
        // The wall counts as visible only on page 0, and only when the start page is also 0.
        boolean vis = (position == 0) && (VersionParser.startPage == 0);
        // An event is sent only on a change: with start page 0, going from page 0 to 1 sends false
        // once, and a move from 1 to 2 sends nothing.
        if (vis && !VersionParser.wallVisible || !vis && VersionParser.wallVisible) {
            ChannelEventsKt.sendEvent(new WallVisibilityEvent(vis));
            VersionParser.wallVisible = vis;
        }

        presenter.selectTab(position);

        // Skips the full rebind when the tab is already highlighted; negative positions are
        // ignored.
        if (position >= 0 && adapter.selectedIndex != position) {
            adapter.selectedIndex = position;
            adapter.notifyDataSetChanged();
        }
    }

    public final ShowcaseWallFragment presenter;

    public final BadgeDrawable adapter;

    public TabPageChangeListener(ShowcaseWallFragment tabPresenter, BadgeDrawable tabAdapter) {
        presenter = tabPresenter;
        adapter = tabAdapter;
    }


}
