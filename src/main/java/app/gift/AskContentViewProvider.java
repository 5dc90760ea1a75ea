/*
 * A Kotlin no-argument function that, each time it is invoked, looks up the ask-content text view
 * in the given dialog, yielding null when it is absent.
 */
package app.gift;

import android.widget.TextView;

import com.lorsavio.meet.R;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class AskContentViewProvider extends Lambda<TextView> implements Function0<TextView> {
    public final CallGiftAskDialog dialog;

    public AskContentViewProvider(CallGiftAskDialog dialog) {
        super(0);
        this.dialog = dialog;
    }

    @Override
    public final TextView invoke() {
        return (TextView) dialog.findViewById(R.id.tv_ask_content);
    }
}
