/*
 * It has no state, so any number of avatars can share one instance; setting it as a listener makes
 * the view clickable.
 */
package detail;

import android.view.View;

/**
 * The couple avatar's click listener on the front (female) avatar: it takes the tap, so a tap on
 * the overlapping avatars doesn't fall through to the row behind them, and does nothing else.
 */
public final class DetailViewModel implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
