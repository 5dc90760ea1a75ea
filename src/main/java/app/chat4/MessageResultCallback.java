/*
 * Relays the result of an asynchronous count request to a TextView on the Android main thread. On
 * success, the count, phrase and textView string go to a PhraseTextRunnable. On error, a
 * TextViewTask gets 0 and the phrase. In both cases the view is never touched on the callback's
 * own thread.
 */
package app.chat4;

import android.widget.TextView;

import io.rong.imlib.RongIMClient;

public final class MessageResultCallback extends RongIMClient.ResultCallback<Integer> {
    public final String phrase;
    public final String textView;
    public final TextView userId;

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new TextViewTask(0, this.userId, this.phrase));
    }

    public MessageResultCallback(String str, TextView textView2, String str2) {
        this.phrase = str;
        this.userId = textView2;
        this.textView = str2;
    }

    @Override
    public final void onSuccess(Integer count) {
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(new PhraseTextRunnable(this.phrase, count, this.userId, this.textView));
    }
}
