/*
 * Binds one offer dialog to SpecialOfferController updates. Text messages go to the price view,
 * picture updates are ignored, and the end of the offer dismisses the dialog.
 */
package promo.offer;

import android.text.TextUtils;
import android.widget.TextView;

import app.dialog.ActionDialog;

public final class OfferViewHolder implements SpecialOfferController.OfferListener {

    public final TextView priceView;
    public final ActionDialog dialog;

    public OfferViewHolder(TextView priceView, ActionDialog dialog) {
        this.priceView = priceView;
        this.dialog = dialog;
    }

    @Override
    public final void onMessage(String text) {
        // The literal "-1" is skipped and the previous text stays. A null text is not equal to
        // "-1", so it reaches setText.
        if (!TextUtils.equals("-1", text)) {
            this.priceView.setText(text);
        }
    }

    @Override
    public final void setPicture(String url) {
    }

    @Override
    public final void onFinish() {
        this.dialog.dismiss();
    }
}
