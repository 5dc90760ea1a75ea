/*
 * Fills views from a VideoCall object: an avatar image with a placeholder and four text views
 * showing age, call description, country and nickname. setVideoCall or invalidateAll sets a dirty
 * bit and requests a rebind; executeBindings then reads every field once and writes all five views
 * together. The object is a plain variable, not observed, so later changes inside it show only
 * after the next setVideoCall or invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.image.ImageLoaderKt;

import com.lorsavio.meet.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.liv.model.VideoCall;

public final  class VideoCallBinding2 extends VideoCallBinding {

    /**
     * Dirty bits: 0x1 when a VideoCall is set and 0x2 on invalidateAll. Every view update below
     * tests the combined mask 0x3.
     */
    public long mDirtyFlags = -1L;

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.group_avatar, 6);
        VIEW_INDEXES.put(R.id.group_age_sex, 7);
        VIEW_INDEXES.put(R.id.iv_sex, 8);
        VIEW_INDEXES.put(R.id.btn_hangup, 9);
        VIEW_INDEXES.put(R.id.btn_pickup, 10);
        VIEW_INDEXES.put(R.id.tv_recharge_price, 11);
    }

    public VideoCallBinding2(@NonNull View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_INDEXES));
    }

    private VideoCallBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 5 are the views this class writes to, and their tags are cleared below. Slots
        // 6 to 11 come from the id table, and slots 6 and 7 are not passed on.
        super(bindingComponent, root, (ImageView) bindings[9], (SVGAImageView) bindings[10], (ImageView) bindings[1], (ImageView) bindings[8], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[11]);
        badgeView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        nameText.setTag(null);
        levelText.setTag(null);
        timeText.setTag(null);
        tagText.setTag(null);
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
        VideoCall videoCall = this.videoCall;
        java.lang.Integer videoCallGender = null;
        java.lang.String videoCallAvatarThumbUrl = null;
        java.lang.Integer videoCallAge = null;
        java.lang.String stringValueOfVideoCallGengPng = null;
        boolean boxInt = false;
        java.lang.String videoCallCountry = null;
        java.lang.String videoCallBroadcasterCallDesc = null;
        java.lang.String videoCallNickname = null;
        java.lang.String stringValueOfVideoCallAge = null;
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null VideoCall every value stays null: the age text becomes "0", the
                // other texts receive null, and bindPlaceholderImage gets a null URL with the
                // non-male placeholder name.
                if (videoCall != null) {
                    videoCallAge = videoCall.getAge();
                    videoCallGender = videoCall.getGender();
                    videoCallAvatarThumbUrl = videoCall.getAvatarThumbUrl();
                    videoCallCountry = videoCall.getCountry();
                    videoCallNickname = videoCall.getNickname();
                    videoCallBroadcasterCallDesc = videoCall.getBroadcasterCallDesc();
                }


                // A missing age is unboxed to 0, so the text becomes "0" rather than "null"; age
                // 25 becomes "25".
                stringValueOfVideoCallAge = String.valueOf(safeUnbox(videoCallAge));


            // A null gender keeps boxInt false. Only the value 1 sets it, so 0, 2 and null all
            // pick the other placeholder name.
            if (videoCallGender != null) {
                int unboxInt = safeUnbox(videoCallGender);
                boxInt = unboxInt == 1;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (boxInt) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }


            // gender 1 selects the male placeholder avatar
            stringValueOfVideoCallGengPng = boxInt ? "_head_nor_male_140x140.png" : "_head_nor_famale_140x140.png";
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The chosen placeholder name is passed along with the thumbnail URL for the avatar
            // image.
            ImageLoaderKt.bindPlaceholderImage(this.badgeView, videoCallAvatarThumbUrl, stringValueOfVideoCallGengPng);
            // Values go to the views in this pairing: the age string to nameText, the call
            // description to levelText, the country to timeText and the nickname to tagText.
            TextViewBindingAdapter.setText(this.nameText, stringValueOfVideoCallAge);
            TextViewBindingAdapter.setText(this.levelText, videoCallBroadcasterCallDesc);
            TextViewBindingAdapter.setText(this.timeText, videoCallCountry);
            TextViewBindingAdapter.setText(this.tagText, videoCallNickname);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Replacing the object sets bit 0x1 and requests a rebind, so all five views refresh on the
     * next pass.
     */
    @Override
    public final void setVideoCall(VideoCall videoCall) {
        this.videoCall = videoCall;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

}
