/*
 * Binds one layout to a ComboEvent. setComboEvent stores the event, sets a dirty bit and schedules
 * a rebind. executeBindings later reads the gift icon URL and the sender's avatar URL and id, and
 * pushes them into the icon image and avatar widget. The constructor maps eight views, passes
 * seven to the base class, and also keeps the avatar and icon in its own fields for
 * executeBindings to write. Dirty bits 0x1 (event set) and 0x2 (invalidateAll) share one long that
 * is read and cleared under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import app.image.ImageLoaderKt;
import com.pelrito.meet.biz.live.bean.GiftItemBean;
import com.pelrito.meet.biz.live.popup.combo.ComboEvent;
import com.pelrito.meet.biz.live.popup.combo.UserGiftBean;
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget;
import com.pelrito.meet.widget.StrokeTextView;

public final class ComboGiftBinding extends ComboBinding {
    /**
     * Holds slot 1, the same object the base constructor receives; executeBindings sets its avatar
     * URL and user id.
     */
    public MutilAvaterWidget senderAvatar;

    // Views and variables this binding names but its base class holds under other names.
    public ImageView giftIcon;


    /**
     * Only slots 3 to 7 are found by id. Slots 0 to 2 are filled from the layout's binding tags,
     * which the constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clContent,3);
        sViewsWithIds.put(R.id.tvSenderName,4);
        sViewsWithIds.put(R.id.tvSendTips,5);
        sViewsWithIds.put(R.id.tvReceiver,6);
        sViewsWithIds.put(R.id.tvGiftNum,7);
    }

    public long dirtyFlags = -1L;


    public ComboGiftBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Receives the views collected from the layout so they are mapped only once.
    private ComboGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[2]
        , (MutilAvaterWidget) bindings[1]
        , (StrokeTextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        );
        this.senderAvatar = (MutilAvaterWidget) bindings[1];
        this.giftIcon = (ImageView) bindings[2];
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[3];
        this.rootLayout.setTag(null);
        this.giftIcon.setTag(null);
        this.senderAvatar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Rejects every variable id, so the event arrives only through setComboEvent.
        return false;
    }

    @Override
    public final void setComboEvent(ComboEvent mComboEvent) {
        this.mComboEvent = mComboEvent;
        synchronized(this) {
            // OR keeps a 0x2 already set, so a pending full invalidate is not lost.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags in one locked step. A setter that runs while binding is in
        // progress sets a fresh bit and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ComboEvent comboEvent = this.mComboEvent;
        String comboEventUserGiftBeanSenderId = null;
        String comboEventUserGiftBeanSenderUrl = null;
        String comboEventGiftBeanIcon = null;

        // Either bit triggers the work. After construction the flags are 0x2; a later
        // setComboEvent makes them 0x3, and 0x3 & 0x3 is nonzero, so the beans are read. A null
        // event, user bean or gift bean leaves the matching strings null.
        if ((dirtyFlags & 0x3L) != 0) {
            UserGiftBean comboEventUserGiftBean = null;
            GiftItemBean comboEventGiftBean = null;

            if (comboEvent != null) {
                comboEventUserGiftBean = comboEvent.getUserGiftBean();
                comboEventGiftBean = comboEvent.getGiftBean();
            }

            if (comboEventUserGiftBean != null) {
                comboEventUserGiftBeanSenderId = comboEventUserGiftBean.getSenderId();
                comboEventUserGiftBeanSenderUrl = comboEventUserGiftBean.getSenderUrl();
            }

            if (comboEventGiftBean != null) {
                comboEventGiftBeanIcon = comboEventGiftBean.getIcon();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When the event or a bean is null, the null values are still passed to the image
            // loader and the avatar setters.
            ImageLoaderKt.bindImageFromUrl(this.giftIcon, comboEventGiftBeanIcon, null, null, 0, null, false, null, null, null, null, null, 0.0F, 0.0F);
            this.senderAvatar.setAvatarUrl(comboEventUserGiftBeanSenderUrl);
            this.senderAvatar.setUserId(comboEventUserGiftBeanSenderId);
        }
    }
}
