/*
 * On a debounced tap, dismisses the floating view and then opens the full call view for the
 * holder.
 */
package app.welroro;

import android.view.View;

import io.rong.imkit.widget.DebouncedOnClickListener;

public final class OnCallClickListener extends DebouncedOnClickListener {
    public final WelroRoHolder holder;

    public OnCallClickListener(WelroRoHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDebouncedClick(View view) {
        this.holder.dismissFloat();
        WelroRoHolder.openCallView(this.holder);
    }
}
