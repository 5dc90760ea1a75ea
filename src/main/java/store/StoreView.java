/*
 * View contract for the store screen: show a coin balance string and a list of coin packages.
 */
package store;

import com.pelrito.meet.biz.entity.StoreGoodsInfo;

import java.util.List;

public interface StoreView {
    void setCoins(String str);

    void setData(List<StoreGoodsInfo> list);
}
