/*
 * Updates the displayed price whenever a new free-match count arrives, showing Free while free
 * matches remain.
 */
package app.fastmatch;

import functions.ValueConsumer;

import com.pelrito.meet.biz.liv.model.FastMatchFreeTimes;
import com.pelrito.meet.biz.strategy.Strategy;
import com.pelrito.meet.biz.strategy.StrategyManager;

public final class FreeTimesConsumer implements ValueConsumer {
    public final FastMatchPresenterImpl presenter;

    public FreeTimesConsumer(FastMatchPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        // Values must be FastMatchFreeTimes or the cast throws; e.g. 2 free times shows Free,
        // while 0 with pageLimit 20 shows 20.
        FastMatchFreeTimes remainTime = (FastMatchFreeTimes) value;
        Strategy strategy = StrategyManager.Holder.INSTANCE.getStrategy();
        FastMatchView view = presenter.view;
        if (view != null) {
            view.setPrice(remainTime.getFreeTimes() > 0 ? "Free" : String.valueOf(strategy.pageLimit));
        }
    }
}
