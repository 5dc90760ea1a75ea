/*
 * Concrete binding for the home bottom bar layout, built on MainTabBinding. The constructor maps
 * eleven views, the root plus ten found through VIEWS_WITH_IDS. It passes six of them to the base:
 * the bottom bar, tab container, club, recharge image, special offer and diamonds promotion views.
 * There are no expressions, so a binding pass only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.home.widget.ClubView;
import com.pelrito.meet.biz.home.widget.FloatCoinImageView;
import com.pelrito.meet.biz.home.widget.SpecialOfferView;
import com.pelrito.meet.biz.live.widget.HomeDiamondsPromotionView;
import com.pelrito.meet.biz.live.widget.PromotionView;
import com.pelrito.meet.widget.BottomNavigationBar;
import com.pelrito.meet.widget.FragmentTabContainer;

public final class HomeBottomBarBinding extends MainTabBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        VIEWS_WITH_IDS.put(R.id.fragment_container, 1);
        VIEWS_WITH_IDS.put(R.id.special_offer, 2);
        VIEWS_WITH_IDS.put(R.id.diamonds_promotion, 3);
        VIEWS_WITH_IDS.put(R.id.reach_promotion, 4);
        VIEWS_WITH_IDS.put(R.id.fast_match_club, 5);
        VIEWS_WITH_IDS.put(R.id.iv_recharge, 6);
        VIEWS_WITH_IDS.put(R.id.chat_status, 7);
        VIEWS_WITH_IDS.put(R.id.iv_chat_status, 8);
        VIEWS_WITH_IDS.put(R.id.tv_chat_status, 9);
        VIEWS_WITH_IDS.put(R.id.bottom_bar, 10);
    }

    public HomeBottomBarBinding(@NonNull View view, DataBindingComponent component) {
        // All ten non-root slots come from VIEWS_WITH_IDS, so none is filled from binding tags.
        // Slot 0 is the root FrameLayout.
        this(view, component, ViewDataBinding.mapBindings(component, view, 11, null, VIEWS_WITH_IDS));
    }

    private HomeBottomBarBinding(View view, DataBindingComponent component, Object[] bindings) {
        // The base receives slots 10, 3, 5, 1, 6 and 2 in that order, matched to its parameters by
        // type rather than by slot number.
        super(component, view, (BottomNavigationBar) bindings[10], (HomeDiamondsPromotionView) bindings[3],
                (ClubView) bindings[5], (FragmentTabContainer) bindings[1], (FloatCoinImageView) bindings[6],
                (SpecialOfferView) bindings[2]);
        // Mapped views that the base binding does not hold
        LinearLayout chatStatus = (LinearLayout) bindings[7];
        // Like the cast above, each of these checks the mapped view's class when the binding is
        // built. If the view at one of these ids changes type in the layout, construction throws
        // ClassCastException here.
        ImageView ivChatStatus = (ImageView) bindings[8];
        PromotionView melteNix = (PromotionView) bindings[4];
        TextView tvChatStatus = (TextView) bindings[9];
        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because nothing else in this class sets dirtyFlags.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable as accepted while storing nothing, so a setVariable call has no
        // effect on the views.
        return true;
    }
}
