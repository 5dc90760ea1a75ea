package app.chat4;

import android.widget.TextView;

/**
 * Main-thread step that shows a text in a label (type 0).
 */
public final class TextViewTask implements Runnable {
    public final int type;
    public final TextView label;
    public final String text;

    public TextViewTask(int type, TextView label, String text) {
        this.type = type;
        this.label = label;
        this.text = text;
    }

    @Override
    public void run() {
        label.setText(text);
    }
}
