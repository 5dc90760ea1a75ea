/*
 * Selects a channel row on tap. It clears the previously selected status image, then marks this
 * row's image selected and records it on the adapter. It then stores the channel as the dialog's
 * selectedChannel and refreshes the dialog's discount and price through
 * PayDialogView.updateItemData.
 */
package app.pay.dialog;

import android.view.View;
import android.widget.ImageView;

import com.pelrito.meet.biz.store.pay.info.Channel;

public final class ChannelClickListener implements View.OnClickListener {
    public final Channel channel;
    public final ChannelAdapter.ChannelViewHolder holder;

    public ChannelClickListener(ChannelAdapter.ChannelViewHolder channelViewHolder, Channel channel) {
        this.holder = channelViewHolder;
        this.channel = channel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageView imageView = this.holder.adapter.selectedImage;
        if (imageView != null) {
            imageView.setSelected(false);
        }
        ChannelAdapter.ChannelViewHolder channelViewHolder = this.holder;
        channelViewHolder.adapter.selectedImage = channelViewHolder.binding.statusView;
        this.holder.adapter.selectedImage.setSelected(true);
        ChannelAdapter.ChannelItemListener itemListener = this.holder.adapter.itemListener;
        // With a null listener the row highlight still changes, but the dialog is left untouched.
        if (itemListener != null) {
            Channel channel = this.channel;
            PayDialogView payDialogView = ((PayDialogView.ChannelListener) itemListener).view;
            payDialogView.selectedChannel = channel;
            PayDialogView.updateItemData(payDialogView, channel);
        }
    }
}
