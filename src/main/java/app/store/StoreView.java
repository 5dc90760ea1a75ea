package app.store;

import com.pelrito.meet.biz.entity.StoreGoodsInfo;

import java.util.List;

/**
 * View side of the store screen: the goods it sells and the user's coin balance.
 */
public interface StoreView {
    void setData(List<StoreGoodsInfo> list);

    void setCoinNum(int num);
}
