/*
 * Binds the gift panel: the image in slot 2 shows the current gift item's icon, and the text view
 * in slot 1 shows a fixed localized string. A gift item arrives through setGiftItem, which stores
 * it, sets bit 0x1 and schedules a rebind; invalidateAll sets bit 0x2 for a full pass.
 * executeBindings takes and clears the bits under the lock, reloads the icon when either bit is
 * set and rewrites the text only on a full pass. setVariable returns false for every id, so the
 * item comes in through setGiftItem.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.image.ImageLoaderKt;
import strings.StringResources;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.bean.GiftItemBean;
import com.pelrito.meet.biz.live.popup.giftpanel.ComboLayout;
import com.pelrito.meet.biz.live.widget.CircleProgressView;
import com.pelrito.meet.biz.live.widget.IntercepterEventConstraintLayout;
import com.pelrito.meet.widget.StrokeTextView;

public final class GiftPanelBinding3 extends GiftPanelBinding2 {
    // Views and variables this binding names but its base class holds under other names.
    public GiftItemBean mGiftItem;
    public LinearLayout mboundView0;
    public ImageView imgBurl;
    public TextView tvGiftNormalTip;

    /**
     * Slots 0, 1 and 2 are not listed: the root layout, the tip text and the icon image are found
     * by binding tags, while slots 3 to 20 are found by id.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    // bit 0: gift item changed, bit 1: full rebind
    public long dirtyFlags = -1;

    static {
        idToIndex.put(com.lorsavio.meet.R.id.ll_git_normal_tip, 3);
        idToIndex.put(com.lorsavio.meet.R.id.tv_gift_tip, 4);
        idToIndex.put(com.lorsavio.meet.R.id.cly_gift_pannel, 5);
        idToIndex.put(com.lorsavio.meet.R.id.intercepterLayout, 6);
        idToIndex.put(com.lorsavio.meet.R.id.rv_tab, 7);
        idToIndex.put(com.lorsavio.meet.R.id.gift_pager, 8);
        idToIndex.put(com.lorsavio.meet.R.id.llBar, 9);
        idToIndex.put(com.lorsavio.meet.R.id.iv_bg_burl, 10);
        idToIndex.put(com.lorsavio.meet.R.id.tvCoinNum, 11);
        idToIndex.put(com.lorsavio.meet.R.id.ll_count, 12);
        idToIndex.put(com.lorsavio.meet.R.id.tv_count, 13);
        idToIndex.put(com.lorsavio.meet.R.id.iv_arrow, 14);
        idToIndex.put(com.lorsavio.meet.R.id.combo_cointainer, 15);
        idToIndex.put(com.lorsavio.meet.R.id.imgComboCover, 16);
        idToIndex.put(com.lorsavio.meet.R.id.iv_combo_icon, 17);
        idToIndex.put(com.lorsavio.meet.R.id.stv_combo_text, 18);
        idToIndex.put(com.lorsavio.meet.R.id.combo_progress, 19);
        idToIndex.put(com.lorsavio.meet.R.id.tvComboNum, 20);
    }

    public GiftPanelBinding3(@NonNull View root, DataBindingComponent component) {
        // 21 slots, indices 0 through 20.
        this(root, component, mapBindings(component, root, 21, null, idToIndex));
    }

    private GiftPanelBinding3(View root, DataBindingComponent component, Object[] bindings) {
        // The base class takes eighteen views in its own parameter order, which is neither slot
        // order nor id order, so a new view must be inserted at its matching parameter position.
        super(component, root,
                (ConstraintLayout) bindings[5],
                (ComboLayout) bindings[15],
                (ImageView) bindings[2],
                (CircleProgressView) bindings[19],
                (ViewPager) bindings[8],
                (SVGAImageView) bindings[16],
                (IntercepterEventConstraintLayout) bindings[6],
                (ImageView) bindings[14],
                (RelativeLayout) bindings[9],
                (LinearLayout) bindings[0],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[3],
                (RecyclerView) bindings[7],
                (TextView) bindings[1],
                (TextView) bindings[11],
                (StrokeTextView) bindings[20],
                (TextView) bindings[13],
                (TextView) bindings[4]);
        // These three fields alias the base-class views from slots 0, 2 and 1, so the same objects
        // are reachable under both names.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.imgBurl = (ImageView) bindings[2];
        this.tvGiftNormalTip = (TextView) bindings[1];
        this.imgBurl.setTag(null);
        this.mboundView0.setTag(null);
        this.tvGiftNormalTip.setTag(null);
        root.setTag(com.lorsavio.meet.R.id.dataBinding, this);
        // After this call dirtyFlags is 0x2, so the first executeBindings both loads the icon,
        // with a null URL if no item has been set yet, and sets the tip text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setGiftItem(GiftItemBean GiftItem) {
        this.mGiftItem = GiftItem;
        synchronized(this) {
            // OR-ing keeps a pending full-rebind bit, so a call right after construction leaves
            // 0x3 and still yields a full pass.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 6 before the rebind is queued.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The item is read once into a local, so the whole pass uses one value even if setGiftItem
        // runs meanwhile.
        GiftItemBean giftItem = mGiftItem;
        java.lang.String giftItemIconImgBurlAndroidxDatabindingViewBindingCollectionsNullFalseNullStringVIEW0 = null;
        // Either bit fires this branch: 0x1 alone, after an item change, reloads only the icon,
        // while 0x2 or 0x3 reloads the icon and also reaches the text branch below.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no item the URL stays null, and the loader below is still called with it.
                if (giftItem != null) {
                    // read giftItem.icon
                    giftItemIconImgBurlAndroidxDatabindingViewBindingCollectionsNullFalseNullStringVIEW0 = giftItem.getIcon();
                }
                ImageLoaderKt.bindImageFromUrl(this.imgBurl, giftItemIconImgBurlAndroidxDatabindingViewBindingCollectionsNullFalseNullStringVIEW0, null, null, 0, null, false, null, null, null, null, null, 0, 0);
        }
        // The text never depends on the item, so it is written only on a full pass.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setText(this.tvGiftNormalTip, StringResources.getString("recharge"));
        }
    }
}
