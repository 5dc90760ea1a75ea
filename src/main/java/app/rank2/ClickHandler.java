package app.rank2;

import android.view.View;

import app.invite.link.RechargeView;

/**
 * A click does nothing for mode 0, and for any other mode it only reads one static value.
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
            default:
                // only reads the static field, the value is not used
                int default_pos = RechargeView.DEFAULT_POS;
        }
    }
}
