/*
 * Per-tab click handler set by WallTabAdapter. It either reports a repeat tap on the selected
 * earth tab, or stores the new selection, notifies the listener and rebinds every tab.
 */
package app.ui.walltab;

import android.view.View;

public final class TabClickListener2 implements View.OnClickListener {

    public final WallTabAdapter.TabViewHolder holder;

    public final int position;

    public TabClickListener2(WallTabAdapter.TabViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        WallTabAdapter.TabViewHolder holder = this.holder;
        int position = this.position;

        // bind stores the position as the tag, and a view without one is ignored.
        Object tag = view.getTag();
        if (tag == null) {
            return;
        }
        WallTabAdapter adapter = holder.getAdapter();
        boolean getShowEarth = adapter.showEarth;
        // a tap on the already selected earth tab is reported separately from a tab change
        boolean canCall = adapter.selectedIndex == position && getShowEarth && position == 0;
        // For example, with showEarth on and tab 0 selected, tapping tab 0 takes this branch,
        // while tapping tab 2 sets selectedIndex to 2 and reports 2.
        if (canCall) {
            holder.getAdapter().listener.onSelectedTabClicked();
        } else {
            if (holder.getAdapter().listener != null) {
                // Set before the rebind so the new tab is drawn highlighted. With no listener the
                // selection stays as it was.
                holder.getAdapter().selectedIndex = (Integer) tag;
                holder.getAdapter().listener.onTabSelected(holder.getAdapter().selectedIndex);
                holder.getAdapter().adapter.notifyDataSetChanged();
            }
        }
    }
}
