/*
 * A click listener that passes a tap on to the hosting activity's back handling.
 */
package app.pay.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * A tap on the dimmed area around the payment sheet closes the payment dialog as back does, with
 * its closing animation; taps on the sheet itself are consumed before they get here.
 */
public final class DetailView implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // A view whose context is not an Activity, such as one wrapped in a ContextThemeWrapper,
        // ignores the tap.
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }
}
