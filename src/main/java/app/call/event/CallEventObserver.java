/*
 * Registers the call manager's single event listener on each SocketWorker that reaches onNext,
 * under eleven event names covering calls, hang-up, pick-up, chat, gifts, coins, hang-up time,
 * recharge status and free-chat counts. Completion, subscription and errors are ignored, so only
 * emitted workers have any effect.
 */
package app.call.event;

import socket.SocketWorker;

public final class CallEventObserver implements io.reactivex.Observer {
    public final VideoCallManager callManager;

    @Override
    public final void onNext(Object obj) {
        // The cast throws ClassCastException if the stream emits anything but a SocketWorker. Each
        // worker emitted gets its own full set of registrations, so a later worker is wired the
        // same way as the first.
        SocketWorker socketWorker = (SocketWorker) obj;
        VideoCallManager videoCallManager = this.callManager;
        socketWorker.registerHandler("onCall", videoCallManager.eventListener);
        socketWorker.registerHandler("onHangUp", videoCallManager.eventListener);
        socketWorker.registerHandler("onPickUp", videoCallManager.eventListener);
        socketWorker.registerHandler("onChat", videoCallManager.eventListener);
        socketWorker.registerHandler("onGiveGift", videoCallManager.eventListener);
        socketWorker.registerHandler("onGiftAsk", videoCallManager.eventListener);
        socketWorker.registerHandler("OnActivityGiftAsked", videoCallManager.eventListener);
        socketWorker.registerHandler("availableCoins", videoCallManager.eventListener);
        socketWorker.registerHandler("estimatedHangUpTime", videoCallManager.eventListener);
        socketWorker.registerHandler("rechargeOrderStatus", videoCallManager.eventListener);
        socketWorker.registerHandler("flashChatFreeTimes", videoCallManager.eventListener);
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }

    @Override
    public final void onError(Throwable th) {
    }

    public CallEventObserver(VideoCallManager videoCallManager) {
        this.callManager = videoCallManager;
    }
}
