/*
 * Expands the channel list from the expand row. Clearing hasPinnedItem turns that last row back
 * into a normal channel row, the remaining hidden channels are appended after it, and a full
 * rebind redraws every row.
 */
package app.pay.dialog;

import android.view.View;

public final class ExpandClickListener implements View.OnClickListener {
    public final ChannelAdapter.ChannelViewHolder holder;

    public ExpandClickListener(ChannelAdapter.ChannelViewHolder channelViewHolder) {
        this.holder = channelViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChannelAdapter channelAdapter = this.holder.adapter;
        channelAdapter.hasPinnedItem = false;
        channelAdapter.visibleChannels.addAll(channelAdapter.hiddenChannels);
        this.holder.adapter.notifyDataSetChanged();
    }
}
