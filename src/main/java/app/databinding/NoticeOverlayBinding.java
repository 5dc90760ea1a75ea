/*
 * Abstract binding for a notice overlay layout: it holds ten final view references, handed in
 * through a concrete subclass's call to the constructor, and offers inflate to build one from the
 * layout. Callers reach the views through these fields, while rebind behavior lives in
 * ViewDataBinding and the subclass.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrito.meet.biz.live.call.PrivateCallNoticeContainerView;
import com.pelrito.meet.biz.live.game.views.GameGlobalNoticeContainerView;
import com.pelrito.meet.biz.live.luckygift.LuckyResultSvgaView;
import com.pelrito.meet.biz.live.widget.BarrageContainerView;

public abstract class NoticeOverlayBinding extends ViewDataBinding {
    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant and
     * other classes read it at run time instead of inlining 0.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final BarrageContainerView barrage;

    @NonNull
    public final PrivateCallNoticeContainerView callNotice;

    @NonNull
    public final GameGlobalNoticeContainerView gameNotice;

    @NonNull
    public final LuckyResultSvgaView luckyResultFirst;

    @NonNull
    public final LuckyResultSvgaView luckyResultSecond;

    @NonNull
    public final LuckyResultSvgaView luckyResultThird;

    @NonNull
    public final ConstraintLayout leftLayout;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final ConstraintLayout noticeRoot;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameters come in a different order from the field declarations, for example noticeRoot
     * second and barrage last, so subclasses must pass views in this parameter order.
     */
    public NoticeOverlayBinding(Object _bindingComponent, View _root,
            PrivateCallNoticeContainerView callNotice, ConstraintLayout noticeRoot,
            GameGlobalNoticeContainerView gameNotice,
            LuckyResultSvgaView luckyResultFirst,
            LuckyResultSvgaView luckyResultSecond,
            LuckyResultSvgaView luckyResultThird,
            ConstraintLayout leftLayout,
            RecyclerView recycler,
            ConstraintLayout bottomLayout, BarrageContainerView barrage) {
        // The 0 is the number of observable fields ViewDataBinding tracks, so this binding
        // registers no property listeners of its own.
        super(_bindingComponent, _root, 0);
        this.callNotice = callNotice;
        this.noticeRoot = noticeRoot;
        this.gameNotice = gameNotice;
        this.luckyResultFirst = luckyResultFirst;
        this.luckyResultSecond = luckyResultSecond;
        this.luckyResultThird = luckyResultThird;
        this.leftLayout = leftLayout;
        this.recycler = recycler;
        this.bottomLayout = bottomLayout;
        this.barrage = barrage;
    }

    /** Inflates R.layout.metulive_game_roomlayer_chatpad_base, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static NoticeOverlayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflated root is added to parent; with false, parent only
        // supplies layout params.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_game_roomlayer_chatpad_base, parent, attachToParent);
    }
}
