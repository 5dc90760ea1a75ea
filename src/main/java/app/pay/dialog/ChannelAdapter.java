/*
 * Feeds a RecyclerView of payment channels. At construction it splits the channel list into
 * visible rows and item-type-3 channels that stay hidden behind an expand row. Binding draws each
 * channel's icon, title and discount badge and wires row clicks to ChannelClickListener.
 * selectedImage tracks the one status image shown as selected. The listener must be a
 * PayDialogView.ChannelListener, because binding casts it to read the dialog's selectedChannel.
 */
package app.pay.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DownloadCardBinding;
import app.pay.entity.PayEntity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.lorsavio.meet.R;
import com.pelrito.meet.biz.store.pay.info.Channel;
import com.pelrito.meet.biz.store.pay.info.ChannelInfo;

import java.util.ArrayList;

public final class ChannelAdapter extends RecyclerView.Adapter {
    public Context context;
    public ChannelInfo channelInfo;
    public ChannelItemListener itemListener;
    /**
     * Backing list for getItemCount and binding; while hasPinnedItem is true, its last entry is
     * drawn as the expand row rather than as a channel.
     */
    public ArrayList visibleChannels;
    /**
     * Type-3 channels not yet shown. The constructor moves the first one into visibleChannels, and
     * ExpandClickListener appends the rest.
     */
    public ArrayList hiddenChannels;
    public PayEntity paymentInfo;
    /**
     * Status image of the row last marked selected, so the next click can clear it; null until a
     * row is selected.
     */
    public ImageView selectedImage = null;
    /**
     * True while the last visible row is the expand row; ExpandClickListener clears it.
     */
    public boolean hasPinnedItem = false;

    public interface ChannelItemListener {
    }

    public final class ChannelViewHolder extends RecyclerView.ViewHolder {
        public final ChannelAdapter adapter = ChannelAdapter.this;
        public DownloadCardBinding binding;

        public ChannelViewHolder(@NonNull View view, DownloadCardBinding downloadCardBinding) {
            super(view);
            this.binding = downloadCardBinding;
            // In diamond mode both badge views get the diamond icon on their left.
            // setCompoundDrawables draws with the drawable's own bounds, so setBounds must come
            // first. A missing drawable leaves the badges unchanged.
            if (ChannelAdapter.this.paymentInfo.diamondMode) {
                Drawable drawable = ContextCompat.getDrawable(ChannelAdapter.this.context, R.drawable.ic_live_diamonds);
                if (drawable == null) {
                    return;
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                downloadCardBinding.percentView.setCompoundDrawables(drawable, null, null, null);
                downloadCardBinding.percentRecentlyView.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    /**
     * Keeps non-type-3 channels in list order. If any type-3 channel exists, the first one goes to
     * the end as the expand-row placeholder. Example: types [1, 2, 3a, 2, 3b] give visible [1, 2,
     * 2, 3a], with 3a's row drawn as the expand row, and hidden [3b].
     */
    public ChannelAdapter(PayEntity payEntity, Activity activity, ChannelInfo channelInfo, PayDialogView.ChannelListener channelItemListener) {
        this.context = activity;
        this.paymentInfo = payEntity;
        this.itemListener = channelItemListener;
        this.channelInfo = channelInfo;
        this.visibleChannels = new ArrayList();
        this.hiddenChannels = new ArrayList();
        for (Channel channel : channelInfo.getChannelList()) {
            if (channel.getItemType() != 3) {
                this.visibleChannels.add(channel);
            } else {
                this.hiddenChannels.add(channel);
            }
        }
        if (this.hiddenChannels.isEmpty()) {
            return;
        }
        this.visibleChannels.add((Channel) this.hiddenChannels.get(0));
        this.hiddenChannels.remove(0);
        this.hasPinnedItem = true;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.visibleChannels.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) viewHolder;
        Channel channel = (Channel) this.visibleChannels.get(i);
        ChannelAdapter channelAdapter = channelViewHolder.adapter;
        // The expand row draws only the give-up layout, so the channel at this position gets no
        // selection or auto-click wiring until the list is expanded.
        if (channelAdapter.hasPinnedItem && i == channelAdapter.getItemCount() - 1) {
            channelViewHolder.binding.contentLayout.setVisibility(View.GONE);
            channelViewHolder.binding.giveupLayout.setVisibility(View.VISIBLE);
            channelViewHolder.binding.giveupLayout.setOnClickListener(new ExpandClickListener(channelViewHolder));
            return;
        }
        // Each optional piece is reset before it is set, because a recycled holder may still show
        // the expand layout or another channel's badge.
        channelViewHolder.binding.contentLayout.setVisibility(View.VISIBLE);
        channelViewHolder.binding.giveupLayout.setVisibility(View.GONE);
        Glide.with(channelAdapter.context).load(channel.getIconUrl()).into(channelViewHolder.binding.logoView);
        channelViewHolder.binding.titleView.setText(channel.getTitle());
        channelViewHolder.binding.percentRecentlyView.setVisibility(View.GONE);
        channelViewHolder.binding.percentView.setVisibility(View.GONE);
        channelViewHolder.binding.tvRecommendView.setVisibility(View.GONE);
        // Badges appear only for a positive discount. Type 1 gets the "More Diamonds/Coins" badge
        // plus the recommend view, type 2 gets the short badge (a 5% discount shows "+5%"), and
        // any other type gets none.
        if (channelAdapter.paymentInfo.getDiscountPercent(channel) > 0) {
            if (channel.getItemType() == 1) {
                channelViewHolder.binding.percentRecentlyView.setVisibility(View.VISIBLE);
                channelViewHolder.binding.percentView.setVisibility(View.GONE);
                if (channelAdapter.paymentInfo.diamondMode) {
                    channelViewHolder.binding.percentRecentlyView.setText("+" + channelAdapter.paymentInfo.getDiscountPercent(channel) + "% More Diamonds");
                } else {
                    channelViewHolder.binding.percentRecentlyView.setText("+" + channelAdapter.paymentInfo.getDiscountPercent(channel) + "% More Coins");
                }
                channelViewHolder.binding.tvRecommendView.setVisibility(View.VISIBLE);
                // With an empty reason, the recommend view stays visible but keeps whatever text
                // the layout or an earlier bind left.
                if (!TextUtils.isEmpty(channel.getRecommendReason())) {
                    channelViewHolder.binding.tvRecommendView.setText(channel.getRecommendReason());
                }
            } else if (channel.getItemType() == 2) {
                channelViewHolder.binding.percentView.setVisibility(View.VISIBLE);
                channelViewHolder.binding.percentRecentlyView.setVisibility(View.GONE);
                channelViewHolder.binding.percentView.setText("+" + channelAdapter.paymentInfo.getDiscountPercent(channel) + "%");
            }
        }
        channelViewHolder.binding.e_4.setOnClickListener(new ChannelClickListener(channelViewHolder, channel));
        channelViewHolder.binding.statusView.setTag(channel.getPayChannel());
        // A reused row shows as selected only while it holds the dialog's chosen channel.
        boolean chosen = channel == ((PayDialogView.ChannelListener) channelAdapter.itemListener).view.selectedChannel;
        channelViewHolder.binding.statusView.setSelected(chosen);
        // Re-pointing selectedImage on rebind lets the next click clear this row after recycling.
        if (chosen) {
            channelAdapter.selectedImage = channelViewHolder.binding.statusView;
        }
        // When the server's chosen channel matches this row, a programmatic click selects it and
        // pushes it to the dialog; this happens on every bind of that row, and TextUtils.equals
        // counts two nulls as equal.
        if (TextUtils.equals(channelAdapter.channelInfo.getExtra().getChooseChannel(), channel.getPayChannel())) {
            channelViewHolder.binding.e_4.callOnClick();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates without a parent; the binding's root e_4 becomes the item view and also carries
        // the row click listener.
        DownloadCardBinding downloadCardBinding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout._item_tpp_method_recently, null, false);
        return new ChannelViewHolder(downloadCardBinding.e_4, downloadCardBinding);
    }
}
