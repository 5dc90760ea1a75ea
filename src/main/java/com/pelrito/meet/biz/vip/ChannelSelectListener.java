/*
 * Handles a plan pick by storing its position in both the adapter and the owning VipActivity.
 */
package com.pelrito.meet.biz.vip;

import com.pelrito.meet.biz.vip.VipChannelAdapter.OnChannelSelectListener;

public final class ChannelSelectListener implements OnChannelSelectListener {
    public final VipActivity activity;
    public final VipChannelAdapter adapter;

    public ChannelSelectListener(VipActivity activity, VipChannelAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onSelect(int position) {
        adapter.selectedPosition = position;
        // A full refresh is needed because the old row must also be redrawn in its unselected
        // style.
        adapter.notifyDataSetChanged();
        activity.selectedChannel = position;
    }
}
