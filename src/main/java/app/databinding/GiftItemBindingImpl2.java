/*
 * Shows one gift entry. setGift stores a GiftItemBean, sets dirty bit 1 and requests a rebind, and
 * executeBindings then writes the gift's name, a batch label and its price into three text views.
 * Views come from mapBindings over the root views: slots 7 and 8 are found by id and the others by
 * layout tags, and this subclass keeps its own references to several slots next to the ones the
 * base holds. invalidateAll sets bit 2, so both a new gift and a full refresh pass the mask 3
 * check.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.bean.GiftItemBean;

import androidx.databinding.adapters.TextViewBindingAdapter;
import views.ViewFinder;
import app.support.StringFormat;

public final class GiftItemBindingImpl2 extends GiftItemBaseBinding2 {
    public ImageView itemImage;

    // Views and variables this binding names but its base class holds under other names.
    public TextView batchText;
    public LinearLayout contentLayout;
    public TextView diamondText;
    public TextView giftNameText;
    public TextView labelText;


    /**
     * Only slots 7 and 8 are found by id; slots 0 to 6 come from the binding tags in the layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 means a new gift and bit 2 a full refresh; the constructor's invalidateAll replaces
     * the initial all-ones value with 2.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.imgGiftIcon, 7);
        sViewsWithIds.put(R.id.tv_send, 8);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        String giftDiamondCountStr = null;
        String giftBatchStr = null;
        String giftNameStr = null;
        // Reads and clears the flags under the lock, so a setGift that arrives during this pass
        // sets a fresh bit for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GiftItemBean bean = this.gift;
        int defaultBatch = 0;
        if ((dirtyFlags & 3) != 0) {
            Long price = null;
            // A null gift leaves the name and price null and the batch count at 0, so the name and
            // price views are cleared and the batch label is built from 0.
            if (bean != null) {
                giftNameStr = bean.getGiftName();
                defaultBatch = bean.getDefaultBatch();
                price = bean.getPrice();
            }
            // The label is built by StringFormat.concat from x and the batch count (for a count of
            // 10, from x and 10), and ViewFinder.concat then joins a space onto it.
            giftBatchStr = StringFormat.concat("x", defaultBatch);
            // A missing price leaves the diamond text null, so the view is cleared instead of
            // showing a number.
            if (price != null) {
                giftDiamondCountStr = price.toString();
            }
            giftBatchStr = ViewFinder.concat(giftBatchStr, " ");
        }
        // The same mask guards the writes, so the views are touched only when a new gift or a full
        // refresh is pending.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.batchText, giftBatchStr);
            TextViewBindingAdapter.setText(this.giftNameText, giftNameStr);
            TextViewBindingAdapter.setText(this.diamondText, giftDiamondCountStr);
        }
    }

    public GiftItemBindingImpl2(DataBindingComponent component, @NonNull View[] views) {
        this(component, views, ViewDataBinding.mapBindings(component, views, 9, null, sViewsWithIds));
    }

    private GiftItemBindingImpl2(DataBindingComponent component, View[] views, Object[] bindings) {
        super(component, views[0], (ImageView) bindings[7], (ImageView) bindings[0], (LinearLayout) bindings[5], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[8]);
        this.itemImage = (ImageView) bindings[7];
        this.batchText = (TextView) bindings[2];
        this.contentLayout = (LinearLayout) bindings[1];
        this.diamondText = (TextView) bindings[3];
        this.giftNameText = (TextView) bindings[4];
        this.labelText = (TextView) bindings[6];
        this.itemImage.setTag(null);
        this.contentLayout.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.batchText.setTag(null);
        this.giftNameText.setTag(null);
        this.diamondText.setTag(null);
        this.labelText.setTag(null);
        // Tags every root view with this binding, since this binding is built from an array of
        // root views.
        setRootTag(views);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the gift can only be set through setGift.
        return false;
    }

    @Override // app.databinding.GiftItemBaseBinding2
    public final void setGift(GiftItemBean gift) {
        // Sets bit 1 under the lock; notifyPropertyChanged informs any property listeners, and
        // requestRebind schedules executeBindings.
        this.gift = gift;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }
}
