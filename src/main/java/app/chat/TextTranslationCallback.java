/*
 * Receives the translated text for one message and caches it in the list's translatedTexts map
 * under the message key. It then has that row redrawn through NotifyItemRunnable.
 */
package app.chat;

import android.text.TextUtils;
import android.webkit.ValueCallback;

public final class TextTranslationCallback implements ValueCallback {

        public final TranslateMessageList.MessageViewHolder target;
        public final String key;
        public final int position;

        public TextTranslationCallback(TranslateMessageList.MessageViewHolder target, String key, int position) {
            this.target = target;
            this.key = key;
            this.position = position;
        }

        @Override
        public final void onReceiveValue(Object value) {
            String str = (String) value;
            // A null or empty result removes any cached translation and triggers no redraw, so the
            // row keeps what it last showed until it is bound again.
            if (TextUtils.isEmpty(str)) {
                target.list.translatedTexts.remove(key);
            } else {
                target.list.translatedTexts.put(key, str);
                // The redraw is queued on the list's message queue and does not run inside this
                // callback.
                target.list.post(new NotifyItemRunnable(this));
            }
        }
    }
