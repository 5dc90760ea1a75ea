/*
 * The one callback through which the presenter hands channel info to the payment dialog's view.
 */
package app.pay.dialog;

import com.pelrito.meet.biz.store.pay.info.ChannelInfo;

/**
 * The payment dialog's view as its presenter sees it: it lists the pay channels it is given.
 */
public interface ChannelView {
    void setChannels(ChannelInfo channelInfo);
}
