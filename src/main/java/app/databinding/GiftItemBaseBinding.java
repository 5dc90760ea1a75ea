/*
 * Holds the gift item layout's root and its single gift view, which is exposed under two names,
 * and inflates that layout through DataBindingUtil.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelrito.meet.biz.live.popup.giftpanel.LorsavioGiftItemView;

public abstract class GiftItemBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE;
    @NonNull
    public final LorsavioGiftItemView giftItem1;
    /** The view of R.id.gift_1, as the adapter names it (same view as giftItem1). */
    @NonNull
    public final LorsavioGiftItemView gift1;
    @NonNull
    public final ConstraintLayout rootView;

    static {
        DEFAULT_STATE = 0;
    }

    public GiftItemBaseBinding(Object bindingComponent, View root, LorsavioGiftItemView giftItem1,
            ConstraintLayout rootView) {
        // The one giftItem1 argument feeds both giftItem1 and gift1, so either name reaches the
        // same view object.
        super(bindingComponent, root, 0);
        this.giftItem1 = giftItem1;
        this.gift1 = giftItem1;
        this.rootView = rootView;
    }

    /** Inflates R.layout.lorsavio_item_gift_normal, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static GiftItemBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // A non-null parent supplies layout params for the root. With attachToParent false, the
        // root is returned without being added to that parent.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.lorsavio_item_gift_normal, parent, attachToParent);
    }
}
