/*
 * Finishes the activity hosting the tapped view.
 */
package app.invite.link;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * A tap on the dimmed area around the recharge panel closes the link recharge page; taps on the
 * panel itself are consumed before they get here.
 */
public final class RootClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        // Only an Activity context can be finished. A wrapped or application context leaves the
        // page open.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
