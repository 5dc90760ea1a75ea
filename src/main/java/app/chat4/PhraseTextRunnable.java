/*
 * Builds the text shown for a phrase and writes it into the label TextView, so it has to run on
 * the main thread like any other view update.
 */
package app.chat4;

import android.text.SpannableString;
import android.widget.TextView;

import io.rong.imkit.fragment.IMTextPhraseManager;

public final class PhraseTextRunnable implements Runnable {
    public final Integer count;
    public final TextView label;
    public final String text;
    public final String textView;

    public PhraseTextRunnable(String str, Integer num, TextView textView, String str2) {
        this.text = str;
        this.count = num;
        this.label = textView;
        this.textView = str2;
    }

    @Override
    public final void run() {
        CharSequence phraseText;
        SpannableString phrase = IMTextPhraseManager.phrase(this.text);
        TextView textView = this.label;
        StringBuilder sb = new StringBuilder();
        CharSequence displayText = this.text;
        // When IMTextPhraseManager returns a phrase for the text, its plain string is used;
        // otherwise the raw text is shown.
        if (phrase != null) {
            phraseText = phrase.toString();
        } else {
            phraseText = displayText;
        }
        // Any count other than 1 adds a prefix: text "hi", count 3 and textView "A" give "[ 3 ]
        // A：hi", while count 1 shows just "hi".
        if (this.count.intValue() != 1) {
            displayText = "[ " + this.count + " ] " + this.textView + "：" + phraseText;
        } else {
            displayText = phraseText;
        }
        sb.append(displayText);
        textView.setText(sb.toString());
    }
}
