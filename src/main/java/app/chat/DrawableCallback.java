/*
 * Receives a drawable asynchronously and appends it to a chat message's content view, as an image
 * span set over the whole of the given text.
 */
package app.chat;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.webkit.ValueCallback;

import com.pelrito.meet.widget.VerticalImageSpan;

public final class DrawableCallback implements ValueCallback {

        public final TranslateMessageList.MessageViewHolder target;
        public final String text;

        public DrawableCallback(TranslateMessageList.MessageViewHolder target, String text) {
            this.target = target;
            this.text = text;
        }

        @Override
        public final void onReceiveValue(Object value) {
            Drawable drawable = (Drawable) value;
            SpannableString string = new SpannableString(text);
            // Fixed bounds of 70 by 70 starting at the origin give the drawable the size the span
            // draws it at.
            drawable.setBounds(0, 0, 70, 70);
            // The span runs from index 0 to the text's length, so it covers every character;
            // append keeps the content already shown.
            string.setSpan(new VerticalImageSpan(drawable), 0, string.length(), 33);
            target.getContentView().append(string);
        }
    }
