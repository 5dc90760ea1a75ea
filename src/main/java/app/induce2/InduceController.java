/*
 * Holds the InduceActivity and, as soon as it is constructed, hands the InduceView the goods list
 * from the shared GoodsRepository instance.
 */
package app.induce2;

import com.pelrito.meet.biz.liv.induce.mvp.InduceActivity;

import app.base.BaseView;

import app.store3.GoodsRepository;

public final class InduceController implements BaseView {
    public InduceActivity activity;

    public InduceController(InduceActivity induceActivity, InduceView induceView) {
        this.activity = induceActivity;
        induceView.setGoodsList(GoodsRepository.SingletonHolder.instance.getGoods());
    }
}
