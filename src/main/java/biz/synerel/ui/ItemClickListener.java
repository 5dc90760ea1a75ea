/*
 * Click listener for one channel row that reports its bound position to the adapter's select
 * listener.
 */
package biz.synerel.ui;

import android.view.View;

import com.pelrito.meet.biz.vip.VipChannelAdapter;

/**
 * <ul>
 * VIP页面通道选择面板的Item点击监听
 * </ul>
 */
public final class ItemClickListener implements View.OnClickListener {
    public final VipChannelAdapter.VipChannelViewHolder holder;
    public final int position;

    public ItemClickListener(VipChannelAdapter.VipChannelViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed when the listener is built. selectListener is read at click time
        // without a null check, so it must be set before any click.
        holder.adapter.selectListener.onSelect(position);
    }
}
