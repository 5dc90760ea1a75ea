/*
 * On a click, takes the item at that position from the host's adapter and starts its payment with
 * the host's source id and an empty string. It then passes the item to the host's callback when
 * one is set; a null item does nothing.
 */
package app.live.recharge;

import app.view.BaseListAdapter;

/**
 * Bridges grid item clicks to the payment navigator.
 */
public final class ItemSelectionListener implements BaseListAdapter.OnItemClickListener {

    private final RechargeGoodsView host;

    public ItemSelectionListener(RechargeGoodsView host) {
        this.host = host;
    }

    @Override
    public void onItemClick(int position) {
        var adapter = RechargeGoodsView.adapterOf(host);
        Object item = adapter.getItem(position);
        if (item != null) {
            GoodsPayNavigator.startGoodsPayment(item, host.getSourceId(), "");
            var callback = host.getCallback();
            if (callback != null) {
                callback.onGoodsClick(item);
            }
        }
    }
}
