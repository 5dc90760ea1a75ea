/*
 * Receives the Translator's result for one row's holder and updates its translation views. Both
 * branches hide the translate control. Only a non-empty result shows the translation container
 * with the text, while a null or empty result just clears the message text.
 */
package com.pelrito.meet.biz.im.provider;

import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;

public final class TranslateResultCallback implements ValueCallback {
    public final LivePageRouterProvider.LivePageRouterHolder holder;

    public TranslateResultCallback(LivePageRouterProvider.LivePageRouterHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String result = (String)value;
        if(TextUtils.isEmpty(result)) {
            holder.translationSwitcherContainer.setVisibility(View.GONE);
            holder.translationMessage.setText("");
        } else {
            holder.translationSwitcherContainer.setVisibility(View.GONE);
            holder.translationContainer.setVisibility(View.VISIBLE);
            holder.translationMessage.setText(result);
        }
    }
}
