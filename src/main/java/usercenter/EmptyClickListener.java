/*
 * A click listener whose onClick does nothing; the user centre attaches it to the gift-card row.
 */
package usercenter;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
    }
}
