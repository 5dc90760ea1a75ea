/*
 * When the combo countdown runs out, onDelay restores the owning GiftSendManager's combo views and
 * closes out its pending combo request. A request still in combo mode has its amount folded into
 * its last count, is added to the send queue, and a send is scheduled. The pending request is
 * cleared in every case, so the next send starts without a pending combo.
 */
package app.changeroom;

import android.view.View;

import com.pelrito.meet.biz.live.SendGiftReq;
import com.pelrito.meet.biz.live.popup.giftpanel.ComboLayout;

import app.common.LogBuffer;

public final class ComboEndCallback implements ComboLayout.ComboDelayListener {

    public final GiftSendManager owner;

    public ComboEndCallback(GiftSendManager giftSendManager) {
        this.owner = giftSendManager;
    }

    @Override
    public void onDelay() {
        GiftSendManager giftSendManager = owner;
        // The combo layout is shown while its countdown progress view and the cover view are
        // hidden; each step is skipped when that view is null.
        View glWeakRef = giftSendManager.comboLayout;
        if (glWeakRef != null) {
            glWeakRef.setVisibility(View.VISIBLE);
        }
        ComboLayout comboLayout = giftSendManager.comboLayout;
        View startDownProgress = comboLayout != null ? comboLayout.getStartDownProgress() : null;
        if (startDownProgress != null) {
            startDownProgress.setVisibility(View.INVISIBLE);
        }
        View view = giftSendManager.comboCoverView;
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
        GiftSendManager giftSendManager2 = owner;
        SendGiftReq req;
        LogBuffer.InstanceHolder.instance.logWarning("LiveRoomGiftSendManager", "endCombo=.....");
        req = giftSendManager2.pendingRequest;
        // Only a request still flagged as combo is flushed, e.g. lastCount 5 and amount 3 become
        // lastCount 8 and amount 0 before queuing.
        if (req != null && req.getComboState()) {
            req.setComboState(false);
            req.setLastCount(req.getLastCount() + req.getAmount());
            req.setAmount(0L);
            giftSendManager2.sendQueue.add(req);
            giftSendManager.scheduleSend();
        }
        giftSendManager.pendingRequest = null;
        LogBuffer.InstanceHolder.instance.logDebug("LiveRoomGiftSendManager", "onComboDelayEnded");
    }
}
