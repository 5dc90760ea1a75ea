/*
 * Forwards a tapped row to its adapter's listener as position plus one, so position 0 is reported
 * as 1.
 */
package app.click2;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final PictureAdapter host;
    public final int position;

    public ItemClickListener(PictureAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        host.listener.onPictureClicked(position + 1);
    }

}
