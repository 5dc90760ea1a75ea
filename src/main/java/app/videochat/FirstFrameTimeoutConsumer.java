/*
 * Consumes the second first-frame timeout signal. It logs an error and ends the call through
 * finishCall with code 7 and reason "network error".
 */
package app.videochat;

import app.common.LogBuffer;
import functions.ValueConsumer;

public final class FirstFrameTimeoutConsumer implements ValueConsumer {
    public final VideoChatPresenter presenter;

    public FirstFrameTimeoutConsumer(VideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        // The Boolean value is cast but does not affect the outcome.
        Boolean isCameraClosed = (Boolean) o;
        LogBuffer.SingletonHolder.INSTANCE.error("log2", "检测到二次首帧超时，去挂断电话");
        presenter.finishCall(7, "network error", "", false);
    }
}
