/*
 * Applies a new gift batch count. It logs the switch event, shows the count in the panel's count
 * text, then walks each tab's gift list adapter and sets the count as the default batch on every
 * selected gift, redrawing only those rows.
 */
package app.gift;

import com.pelrito.meet.biz.live.bean.GiftItemBean;
import com.pelrito.meet.biz.live.logger.BaseEventData;
import com.pelrito.meet.biz.live.logger.LiveLogServer;
import com.pelrito.meet.biz.live.logger.LiveLogEvent;

import java.util.List;

public final class GiftBatchSelector implements GiftCountListener {
    public final GiftPanelDialog panel;

    public GiftBatchSelector(GiftPanelDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void onBatchCountChanged(int count) {
        //批量切换
        LiveLogServer.instance.logEvent(LiveLogEvent.LiveGiftPopSwitchNumber, new BaseEventData());
        panel.binding.countText.setText(String.valueOf(count));
        // With no page adapter yet, only the log entry and the label change.
        if (panel.pageAdapter != null) {
            for (int i = 0; i < panel.pageAdapter.tabs.size(); i++) {
                // Adapters are looked up by tab name; tabs whose adapter has not been created are
                // skipped.
                if (panel.pageAdapter.pageAdapters.get(panel.pageAdapter.tabs.get(i).getName()) != null) {
                    GiftListAdapter adapter = panel.pageAdapter.pageAdapters.get(panel.pageAdapter.tabs.get(i).getName());
                    List<GiftItemBean> items = adapter.gifts;
                    if (items != null) {
                        for (GiftItemBean item : items) {
                            if (item.isSelect()) {
                                item.setDefaultBatch(count);
                                // The row to redraw is found with indexOf, so it is the first list
                                // entry equal to this item.
                                adapter.notifyItemChanged(items.indexOf(item));
                            }
                        }
                    }
                }
            }
        }
    }
}
