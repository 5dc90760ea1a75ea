/*
 * Binds the recommended broadcaster card. setBroadcaster stores a RecommendBroadcaster and sets
 * bit 2, and executeBindings writes the broadcaster's country into one text view. Two fixed
 * labels, the title and the watch live text, are looked up through StringResources and written
 * only on a full refresh (bit 4), which the constructor triggers through invalidateAll. Views come
 * from a twelve-slot mapBindings array: slots 4 to 11 are found by id and slots 0 to 3 by layout
 * tags.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.RecommendBroadcaster;

import androidx.databinding.adapters.TextViewBindingAdapter;
import strings.StringResources;

public final class RecommendBroadcasterBindingImpl extends RecommendBroadcasterBaseBinding {
    // Views and variables this binding names but its base class holds under other names.
    public TextView countryText;
    public TextView titleText;
    public TextView watchLiveText;


    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 2 is a new broadcaster and bit 4 a full refresh.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.svga_living, 6);
        sViewsWithIds.put(R.id.iv_live_icon_bg, 7);
        sViewsWithIds.put(R.id.iv_live_icon, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.tv_gender_age, 10);
        sViewsWithIds.put(R.id.layer_watch_live, 11);
    }

    public RecommendBroadcasterBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private RecommendBroadcasterBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The base also receives slots 1, 2 and 3 as text views; the fields below reference the
        // same three views.
        super(bindingComponent, root, (RoundedImageView) bindings[5], (ImageView) bindings[4], (SVGAImageView) bindings[6], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[1], (TextView) bindings[3]);
        this.countryText = (TextView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.watchLiveText = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Together with the root's clear above, these remove the tags mapBindings read, before the
        // root is tagged with this binding.
        this.countryText.setTag(null);
        this.titleText.setTag(null);
        this.watchLiveText.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String country = null;
        RecommendBroadcaster broadcaster = this.broadcaster;
        // Mask 6 matches a new broadcaster or a full refresh. For example, after setBroadcaster
        // only bit 2 is set, so the country is rewritten but the labels are not.
        long broadcasterDirty = 6L & dirtyFlags;
        // With no broadcaster the country stays null, and the text view is cleared.
        if (broadcasterDirty != 0L && broadcaster != null) {
            country = broadcaster.getBroadcasterCountry();
        }
        if (broadcasterDirty != 0L) {
            TextViewBindingAdapter.setText(this.countryText, country);
        }
        // The labels are read only on a full refresh, so a change in the string resources shows
        // only after the next invalidateAll.
        if ((dirtyFlags & 4L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, StringResources.get("live_recommend_broadcaster_title"));
            TextViewBindingAdapter.setText(this.watchLiveText, StringResources.get("watch_live"));
        }
    }

    @Override // app.databinding.RecommendBroadcasterBaseBinding
    public final void setBroadcaster(RecommendBroadcaster broadcaster) {
        this.broadcaster = broadcaster;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Notifies property listeners, then requestRebind schedules executeBindings.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setBroadcaster is the only way to set the broadcaster.
        return false;
    }
}
