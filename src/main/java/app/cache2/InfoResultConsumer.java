/*
 * Bridges a ValueConsumer to a ValueCallback: a non-null BroadcasterExtraInfo result is handed to
 * the callback, and then fetchInfo is called on the owning repository with the same context, tag
 * and callback.
 */
package app.cache2;

import android.content.Context;
import android.webkit.ValueCallback;

import com.pelrito.meet.App;
import com.pelrito.meet.biz.detail.BroadcasterExtraInfo;


import functions.ValueConsumer;

public final class InfoResultConsumer implements ValueConsumer {
    public final BroadcasterInfoRepository owner;
    public final ValueCallback callback;
    public final boolean notifyOnAccept;
    public final Context context;
    public final String tag;

    public InfoResultConsumer(BroadcasterInfoRepository owner, ValueCallback callback, App context, String tag) {
        this.owner = owner;
        this.callback = callback;
        this.notifyOnAccept = true;
        this.context = context;
        this.tag = tag;
    }

    @Override
    public final void accept(Object o) {
        BroadcasterExtraInfo info = (BroadcasterExtraInfo) o;
        if (info != null) {
            if (this.callback != null) {
                this.callback.onReceiveValue(info);
            }
            // notifyOnAccept is fixed to true by the only constructor, so every non-null value
            // also calls fetchInfo; a null value skips both steps, and a value of any other type
            // fails the cast.
            if (this.notifyOnAccept) {
                owner.fetchInfo(context, tag, this.callback);
            }
        }
    }
}
