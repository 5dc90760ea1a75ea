/*
 * Implements the empty OnGoodsClickListener only to carry the StoreLayout. GoodsItemClickListener
 * casts to this class to reach the layout's presenter.
 */
package app.store;

public final class GoodsClickBridge implements StoreGoodsAdapter.OnGoodsClickListener {
    public final StoreLayout storeView;

    public GoodsClickBridge(StoreLayout storeView) {

        this.storeView = storeView;
    }
}
