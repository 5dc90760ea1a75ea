/*
 * Click handler for one goods card. It takes the item at the position captured at bind time and
 * hands it to the store presenter through the adapter's listener.
 */
package app.store;

import android.view.View;

import com.pelrito.meet.biz.entity.StoreGoodsInfo;

public final class GoodsItemClickListener implements View.OnClickListener {
    public final StoreGoodsAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View v) {
        StoreGoodsInfo goodsInfo;
        StoreGoodsAdapter.OnGoodsClickListener l = adapter.listener;
        // Clicks are ignored until StoreLayout has installed the listener.
        if (l != null) {
            goodsInfo = adapter.goods.get(position);
            ((GoodsClickBridge) l).storeView.presenter.onGoodsClicked(goodsInfo);
        }

    }

    public GoodsItemClickListener(StoreGoodsAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }
}
