/*
 * On a click, takes the item at that position from the SVIP view's adapter and starts its payment
 * with the host's source id and an empty string. It then passes the item to the host's callback
 * when one is set; a null item does nothing.
 */
package app.live.recharge;

import app.view.BaseListAdapter;

/**
 * Handles item clicks from the countdown gift grid.
 */
public final class TimerTickListener implements BaseListAdapter.OnItemClickListener {

    private final RechargeSvipGoodsView host;

    public TimerTickListener(RechargeSvipGoodsView host) {
        this.host = host;
    }

    @Override
    public void onItemClick(int position) {
        var adapter = RechargeSvipGoodsView.adapterOf(host);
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
