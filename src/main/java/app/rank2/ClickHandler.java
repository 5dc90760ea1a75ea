/*
 * Click listener that stores an integer mode; the only branch, for mode 0, takes no action.
 */
package app.rank2;

import android.view.View;

/**
 * A click does nothing, whatever the mode.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int mode;

    public ClickHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                break;
        }
    }
}
