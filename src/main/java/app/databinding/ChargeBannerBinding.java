/*
 * Binds the charge banner layout by resolving the root plus six views by id. It passes the banner,
 * its indicator, the back controls and the coin charge row to BannerBinding4. No variables are
 * bound, so executeBindings only clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;

public final class ChargeBannerBinding extends BannerBinding4 {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.banner, 1);
        viewIdMap.put(R.id.indicator, 2);
        // The back FrameLayout's id comes from io.rong.imkit.R rather than the app's R, and that
        // view fills slot 3.
        viewIdMap.put(io.rong.imkit.R.id.back, 3);
        viewIdMap.put(R.id.iv_back, 4);
        viewIdMap.put(R.id.rl_charge, 5);
        viewIdMap.put(R.id.tv_charge_coins, 6);
    }

    public ChargeBannerBinding(@NonNull final View view, final DataBindingComponent bindingComponent) {
        // Seven slots: the root at 0 and indices 1 to 6 from viewIdMap.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, ChargeBannerBinding.viewIdMap));
    }

    private ChargeBannerBinding(final View view, final DataBindingComponent bindingComponent, final Object[] mapBindings) {
        // Arguments follow BannerBinding4's constructor, not slot order, so back (slot 3) comes
        // before banner (1) and indicator (2).
        super(bindingComponent, view, (FrameLayout) mapBindings[3], (Banner) mapBindings[1], (RoundLinesIndicator) mapBindings[2],
                (ImageView) mapBindings[4], (RelativeLayout) mapBindings[5], (TextView) mapBindings[6]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)mapBindings[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable without storing it.
        return true;
    }
}
