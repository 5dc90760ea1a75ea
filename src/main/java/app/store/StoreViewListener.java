/*
 * Presenter interface that the store view calls; GoodsItemClickListener delivers tapped items
 * through onGoodsClicked.
 */
package app.store;

import com.pelrito.meet.biz.entity.StoreGoodsInfo;

import app.base.BaseView;

public interface StoreViewListener extends BaseView {
    void reload();

    void onGoodsClicked(StoreGoodsInfo goodsInfo);
}
