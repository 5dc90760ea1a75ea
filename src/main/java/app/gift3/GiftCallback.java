/*
 * Callbacks for a gift ask, a received gift and an integer result.
 */
package app.gift3;

import com.pelrito.meet.biz.gift.GiftAskModel;
import com.pelrito.meet.biz.gift.GiftReceive;

public interface GiftCallback {
    void onGiftAsk(GiftAskModel giftAskModel);

    void onGiftReceived(GiftReceive giftReceive);

    void onResult(int i10);
}
