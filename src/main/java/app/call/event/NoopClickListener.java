/*
 * Click listener whose onClick ignores the click.
 */
package app.call.event;

import android.view.View;

public final class NoopClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
