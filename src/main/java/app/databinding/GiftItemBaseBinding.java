package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.pelrito.meet.biz.live.popup.giftpanel.LorsavioGiftItemView;

/**
 * Base for a gift panel item binding that holds one gift view and its root.
 */
public abstract class GiftItemBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE;
    @NonNull
    public final LorsavioGiftItemView giftItem1;
    @NonNull
    public final ConstraintLayout rootView;

    static {
        DEFAULT_STATE = 0;
    }

    public GiftItemBaseBinding(Object bindingComponent, View root, LorsavioGiftItemView giftItem1,
            ConstraintLayout rootView) {
        // 0 means no observable fields are tracked.
        super(bindingComponent, root, 0);
        this.giftItem1 = giftItem1;
        this.rootView = rootView;
    }
}
