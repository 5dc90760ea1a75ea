/*
 * Does nothing on click; attaching it makes a view clickable, so the view consumes its own taps.
 */
package app.pay.dialog;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
