/*
 * Links tab selection to the fragment: a new tab index moves the host's pager to that page, while
 * a repeated tap on the selected tab does nothing.
 */
package app.ui.walltab;

public final class TabClickListener implements WallTabAdapter.TabSelectionListener {

    public final WallTabFragment host;

    public TabClickListener(WallTabFragment host) {
        this.host = host;
    }

    @Override
    public final void onTabSelected(int index) {
        this.host.getBinding().pager.setCurrentItem(index);
    }

    @Override
    public final void onSelectedTabClicked() {

    }
}
