/*
 * Implemented by the screen; the goods arrive as one list and the balance as a plain int.
 */
package app.store;

import com.pelrito.meet.biz.entity.StoreGoodsInfo;

import java.util.List;

import app.base.BaseView;

/**
 * View side of the store screen: the goods it sells and the user's coin balance.
 */
public interface StoreView extends BaseView {
    void setData(List<StoreGoodsInfo> list);

    void setCoinNum(int num);
}
