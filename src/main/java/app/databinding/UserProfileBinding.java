/*
 * Maps the user profile layout into 43 slots, the ConstraintLayout root at 0 and 42 views found by
 * id, and passes 38 of them to the ProfileBinding base. The banner placeholder, bottom bar, gender
 * and country row and banner indicator are only cast. Rebinding writes no view content:
 * invalidateAll sets bit 0x1 and requests a pass, executeBindings clears the flags, and
 * hasPendingBindings reports whether a pass is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrito.meet.biz.detail.guardian.mvp.GuardianEntranceView;
import com.pelrito.meet.biz.live.widget.MutilAvaterWidget;
import com.pelrito.meet.widget.WrapContentHeightViewPager;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;

public final class UserProfileBinding extends ProfileBinding  {

    /**
     * Keys are view id values and values are slot numbers 1 to 42, each used once. An id constant
     * named through a library's R class is looked up by its integer value like any other.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(com.lorsavio.meet.R.id.banner_image_placeholder, 1);
        viewIdMap.put(com.lorsavio.meet.R.id.banner, 2);
        viewIdMap.put(com.lorsavio.meet.R.id.indicator, 3);
        viewIdMap.put(io.rong.imkit.R.id.picture_recycler, 4);
        viewIdMap.put(com.lorsavio.meet.R.id.rl_charge, 5);
        viewIdMap.put(com.lorsavio.meet.R.id.tv_charge_coins, 6);
        viewIdMap.put(com.lorsavio.meet.R.id.iv_avatar_1, 7);
        viewIdMap.put(com.lorsavio.meet.R.id.tv_coin_ll, 8);
        viewIdMap.put(com.lorsavio.meet.R.id.tv_coin_tv, 9);
        viewIdMap.put(com.lorsavio.meet.R.id.tv_vip_coin_rl, 10);
        viewIdMap.put(com.lorsavio.meet.R.id.tv_vip_coin_tv, 11);
        viewIdMap.put(com.lorsavio.meet.R.id.behavior, 12);
        viewIdMap.put(com.lorsavio.meet.R.id.behavior_img, 13);
        viewIdMap.put(com.lorsavio.meet.R.id.behavior_tv, 14);
        viewIdMap.put(com.lorsavio.meet.R.id.nickname, 15);
        viewIdMap.put(com.lorsavio.meet.R.id.gender_country_root, 16);
        viewIdMap.put(com.lorsavio.meet.R.id.male_female_root, 17);
        viewIdMap.put(com.lorsavio.meet.R.id.gender_icon, 18);
        viewIdMap.put(com.lorsavio.meet.R.id.age, 19);
        viewIdMap.put(com.lorsavio.meet.R.id.location_icon, 20);
        viewIdMap.put(com.lorsavio.meet.R.id.location, 21);
        viewIdMap.put(com.lorsavio.meet.R.id.language, 22);
        viewIdMap.put(com.lorsavio.meet.R.id.about, 23);
        viewIdMap.put(com.lorsavio.meet.R.id.guardians_tv, 24);
        viewIdMap.put(com.lorsavio.meet.R.id.guardians, 25);
        viewIdMap.put(com.lorsavio.meet.R.id.video_tv, 26);
        viewIdMap.put(com.lorsavio.meet.R.id.video_rv, 27);
        viewIdMap.put(com.lorsavio.meet.R.id.tags_tv, 28);
        viewIdMap.put(com.lorsavio.meet.R.id.tags_rv, 29);
        viewIdMap.put(com.lorsavio.meet.R.id.layout_gifts, 30);
        viewIdMap.put(com.lorsavio.meet.R.id.rv_tab_gifts, 31);
        viewIdMap.put(com.lorsavio.meet.R.id.vp_gifts, 32);
        viewIdMap.put(io.rong.imkit.R.id.back, 33);
        viewIdMap.put(com.lorsavio.meet.R.id.iv_back, 34);
        viewIdMap.put(com.lorsavio.meet.R.id.more, 35);
        viewIdMap.put(com.facebook.R.id.bottom, 36);
        viewIdMap.put(com.lorsavio.meet.R.id.video_call, 37);
        viewIdMap.put(com.lorsavio.meet.R.id.iv_call_card, 38);
        viewIdMap.put(com.lorsavio.meet.R.id.iv_videocall, 39);
        viewIdMap.put(com.lorsavio.meet.R.id.title_video_call_lower, 40);
        viewIdMap.put(com.facebook.R.id.message, 41);
        viewIdMap.put(com.lorsavio.meet.R.id.iv_message, 42);
    }

    public UserProfileBinding(@NonNull View root, DataBindingComponent bindingComponent) {
        // 43 slots: the 42 ids above plus the root at slot 0. The array must be at least one
        // larger than the highest slot in the map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, null, viewIdMap));

    }
    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order rather than slot order: about
        // from slot 23 is first, age from slot 19 second, back from slot 33 third, and the view
        // pager from slot 32 last. Every slot from 1 to 42 is either passed here or cast below.
        super(bindingComponent, root
            , (AppCompatTextView) bindings[23]
            , (TextView) bindings[19]
            , (FrameLayout) bindings[33]
            , (Banner) bindings[2]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[13]
            , (AppCompatTextView) bindings[14]
            , (ImageView) bindings[18]
            , (GuardianEntranceView) bindings[25]
            , (AppCompatTextView) bindings[24]
            , (MutilAvaterWidget) bindings[7]
            , (ImageView) bindings[34]
            , (ImageView) bindings[38]
            , (ImageView) bindings[42]
            , (ImageView) bindings[39]
            , (TextView) bindings[22]
            , (ConstraintLayout) bindings[30]
            , (TextView) bindings[21]
            , (AppCompatImageView) bindings[20]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[41]
            , (ImageView) bindings[35]
            , (AppCompatTextView) bindings[15]
            , (RecyclerView) bindings[4]
            , (RelativeLayout) bindings[5]
            , (RecyclerView) bindings[31]
            , (RecyclerView) bindings[29]
            , (AppCompatTextView) bindings[28]
            , (AppCompatTextView) bindings[40]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (RelativeLayout) bindings[10]
            , (AppCompatTextView) bindings[11]
            , (LinearLayout) bindings[37]
            , (RecyclerView) bindings[27]
            , (AppCompatTextView) bindings[26]
            , (WrapContentHeightViewPager) bindings[32]
            );
        // Type checks only; the superclass does not keep these views.
        AppCompatImageView bannerPlaceholder = (AppCompatImageView) bindings[1];
        // Each cast throws ClassCastException if the layout puts another view type in that slot;
        // for example, slot 36 must hold a LinearLayout.
        LinearLayout bottomBar = (LinearLayout) bindings[36];
        LinearLayout genderCountryRoot = (LinearLayout) bindings[16];
        RoundLinesIndicator indicator = (RoundLinesIndicator) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The plain tag cleared just above and this keyed tag are separate, so clearing one leaves
        // the other in place for DataBindingUtil.getBinding.
        root.setTag(com.lorsavio.meet.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Called from the constructor and whenever the views should be rebound;
                // requestRebind schedules a pass rather than running executeBindings here.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, so this stays true from the constructor's
            // invalidateAll until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        // No view depends on the flags, so this pass only resets them under the same lock
        // invalidateAll uses.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that with 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
