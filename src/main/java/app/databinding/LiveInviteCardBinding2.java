/*
 * Shows or hides parts of a card according to the card message's observed integer status. Setting
 * the message, or a change in its status field, marks the binding dirty. executeBindings then
 * reads the status, treating a null message or null status as 0, and sets the visibility of four
 * views from it. The status container and the divider are taken here from slots 1 and 2; the other
 * views come from the base class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.lorsavio.meet.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.im.message.LiveInviteCardMsg;

public final class LiveInviteCardBinding2  extends LiveInviteCardBinding {

    /**
     * Dirty bits: 0x1 means the status field changed, 0x2 the message was replaced, and 0x4 a full
     * invalidation. Mask 0x7 below matches any of them.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout statusContainer;
    @NonNull
    public final View divider;

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        // Only slots 4 to 7 need an id entry. Slots 0 to 3 are the root and the three views this
        // class writes to, whose tags are cleared in the constructor.
        VIEW_INDEXES.put(R.id.group_cover, 4);
        VIEW_INDEXES.put(R.id.cover_end, 5);
        VIEW_INDEXES.put(R.id.iv_room_type, 6);
        VIEW_INDEXES.put(R.id.svga_live, 7);
    }
    public LiveInviteCardBinding2(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_INDEXES));
    }

    private LiveInviteCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[5], (ImageView) bindings[6], (ConstraintLayout) bindings[0], (SVGAImageView) bindings[7], (TextView) bindings[3]);
        statusContainer = (android.widget.FrameLayout) bindings[1];
        statusContainer.setTag(null);
        divider = (android.view.View) bindings[2];
        divider.setTag(null);
        container.setTag(null);
        messageText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LiveInviteCardMsg cardMsg = this.cardMsg;
        int cardMsgStatusFieldGetInt = 0;
        int cardMsgStatusFieldGetABooleanFalseElseVisible = 0;
        int cardMsgStatusFieldGetVisible = 0;
        int statusFieldGet = 0;
        ObservableField<java.lang.Integer> cardMsgStatusField = null;
        boolean eqSTATUS_0Int = false;
        boolean eqSTATUS_minus1Int = false;
        boolean eqSTATUS_1Int = false;

        if ((dirtyFlags & 0x7L) != 0) {


                if (cardMsg != null) {
                    cardMsgStatusField = cardMsg.getStatusField();
                }
                // Slot 0 follows whichever status field the current message has, so a replaced
                // message stops notifying through the old field.
                updateRegistration(0, cardMsgStatusField);


                // safeUnbox turns a missing value into 0, so a null message, a null field or a
                // null status all take the status-0 branch.
                statusFieldGet = safeUnbox(cardMsgStatusField != null ? cardMsgStatusField.get() : null);


            eqSTATUS_0Int = statusFieldGet == 0;
            eqSTATUS_minus1Int = statusFieldGet == -1;
            eqSTATUS_1Int = statusFieldGet == 1;
            if ((dirtyFlags & 0x7L) != 0) {
                if (eqSTATUS_0Int) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (eqSTATUS_minus1Int) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (eqSTATUS_1Int) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }


            // Worked values: status 0 shows the divider, message text and container and hides the
            // status container. Status 1 shows the status container and container and hides the
            // divider and message text. Status -1 hides the divider, message text and status
            // container and makes the container INVISIBLE, so it keeps its space. Any other value,
            // say 2, acts like 1 except that the status container stays GONE.
            cardMsgStatusFieldGetABooleanFalseElseVisible = eqSTATUS_0Int ? View.VISIBLE : View.GONE;

            cardMsgStatusFieldGetInt = eqSTATUS_minus1Int ? View.INVISIBLE : View.VISIBLE;
            cardMsgStatusFieldGetVisible = eqSTATUS_1Int ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x7L) != 0) {

            this.statusContainer.setVisibility(cardMsgStatusFieldGetVisible);
            this.divider.setVisibility(cardMsgStatusFieldGetABooleanFalseElseVisible);
            this.container.setVisibility(cardMsgStatusFieldGetInt);
            this.messageText.setVisibility(cardMsgStatusFieldGetABooleanFalseElseVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // field 0 is the card's status field
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Replacing the message sets bit 0x2, so the next pass re-registers slot 0 on the new
     * message's status field and recomputes all four visibilities.
     */
    @Override
    public final void setLiveInviteCardMsg(LiveInviteCardMsg cardMsg) {
        this.cardMsg = cardMsg;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }
}
