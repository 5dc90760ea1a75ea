package app.live;

import android.app.Dialog;

import app.network2.BaseResponseHandler;

/**
 * One consumer class for two roles picked by kind: 0 handles an error, any other value receives a
 * Dialog. Made with a callback, it is the success side of a request and hands the response on.
 */
public final class ResultConsumer implements io.reactivex.functions.Consumer {
    public final int kind;

    public final BaseResponseHandler callback;

    public ResultConsumer(int kind) {
        this(kind, null);
    }

    public ResultConsumer(int kind, BaseResponseHandler callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        if (this.callback != null) {
            this.callback.onResponseBase(obj);
            return;
        }
        switch (this.kind) {
            case 0:
                ((Throwable) obj).printStackTrace();
                return;
            default:
                // The dialog itself is not used further
                Dialog dialog = (Dialog) obj;
                return;
        }
    }
}
