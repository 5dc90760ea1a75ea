/*
 * Binds the incoming-call item layout by resolving sixteen view slots, the root plus fifteen ids.
 * The constructor casts each mapped view to its expected type but keeps none of them in fields, so
 * other code has to find them itself. No variables are bound, and executeBindings only clears the
 * dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CallItemBinding extends SimpleBinding {
    /**
     * Maps each view id to its index in the array that mapBindings returns; index 0 is kept for
     * the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.root, 1);
        viewIdMap.put(R.id.ll_price, 2);
        viewIdMap.put(R.id.iv_coins, 3);
        viewIdMap.put(R.id.tv_price, 4);
        viewIdMap.put(R.id.riv_avatar, 5);
        viewIdMap.put(R.id.nickname, 6);
        viewIdMap.put(R.id.gender_country_root, 7);
        viewIdMap.put(R.id.male_female_root, 8);
        viewIdMap.put(R.id.gender_icon, 9);
        viewIdMap.put(R.id.age, 10);
        viewIdMap.put(R.id.location_icon, 11);
        viewIdMap.put(R.id.location, 12);
        viewIdMap.put(R.id.btn_hangup, 13);
        viewIdMap.put(R.id.btn_pickup, 14);
        viewIdMap.put(R.id.iv_connecting, 15);
    }

    public CallItemBinding(@NonNull final View view, final DataBindingComponent bindingComponent) {
        // 16 is the array size, one more than the highest index in viewIdMap (15), so every mapped
        // id has a slot.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 16, null, CallItemBinding.viewIdMap));
    }

    private CallItemBinding(final View view, final DataBindingComponent bindingComponent, final Object[] mapBindings) {
        super(bindingComponent, view);
        final TextView age = (TextView) mapBindings[10];
        final ImageView hangupButton = (ImageView) mapBindings[13];
        final ImageView pickupButton = (ImageView) mapBindings[14];
        final LinearLayout genderCountryRoot = (LinearLayout) mapBindings[7];
        final ImageView genderIcon = (ImageView) mapBindings[9];
        final ImageView coinsIcon = (ImageView) mapBindings[3];
        final ImageView connectingIcon = (ImageView) mapBindings[15];
        final LinearLayout priceLayout = (LinearLayout) mapBindings[2];
        final TextView location = (TextView) mapBindings[12];
        final AppCompatImageView locationIcon = (AppCompatImageView) mapBindings[11];
        final LinearLayout maleFemaleRoot = (LinearLayout) mapBindings[8];
        final TextView nickname = (TextView) mapBindings[6];
        final RoundedImageView avatar = (RoundedImageView) mapBindings[5];
        final CardView card = (CardView) mapBindings[1];
        final TextView priceText = (TextView) mapBindings[4];
        this.dirtyFlags = -1L;
        ((RelativeLayout)mapBindings[0]).setTag((Object)null);
        // Stores this binding under R.id.dataBinding so DataBindingUtil can find it from the view;
        // the root's binding tag has just been cleared now that mapBindings has resolved it.
        view.setTag(R.id.dataBinding, (Object)this);
        // Replaces the -1 with bit 1 and schedules executeBindings through requestRebind.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flags is the whole rebind, and
            // hasPendingBindings reports false until invalidateAll runs again.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value without storing them, so nothing set here reaches the views.
        return true;
    }
}
