/*
 * Holds a final reference to the gift pager's background image, stored as a subclass passes it,
 * and observes no local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GiftPagerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backgroundView;

    public GiftPagerBinding(Object component, View root, ImageView backgroundView) {
        super(component, root, 0);
        this.backgroundView = backgroundView;
    }
}
