/*
 * Holds typed references to a rich-rank page: the binding of an included header, an SVGA animation
 * view, three RichRankView slots and an over-scrolling list. It inflates that page through
 * DataBindingUtil. Unlike the other abstract bindings here, it asks ViewDataBinding for one local
 * field slot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.rank.rich.RichRankView;
import com.pelrito.meet.biz.live.widget.OverScrollRecyclerView;

public abstract class RichRankBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    /**
     * A nested binding for the included header, not a plain view; its views are reached through
     * that binding's own fields.
     */
    @NonNull
    public final RoomMemberBinding includeHeaderInfo;

    @NonNull
    public final SVGAImageView mSvgaImageView;

    @NonNull
    public final RichRankView richRankOne;

    @NonNull
    public final RichRankView richRankTwo;

    @NonNull
    public final RichRankView richRankTwo2;

    @NonNull
    public final OverScrollRecyclerView rvRich;

    static {
        DEFAULT_VALUE = 0;
    }

    public RichRankBinding(Object _bindingComponent, View _root, RoomMemberBinding includeHeaderInfo, SVGAImageView mSvgaImageView, RichRankView richRankOne, RichRankView richRankTwo, RichRankView richRankTwo2, OverScrollRecyclerView rvRich
        ) {
        // The 1 is the local field count for ViewDataBinding, so one observable slot is reserved.
        super(_bindingComponent, _root, 1);
            this.includeHeaderInfo = includeHeaderInfo;
            this.mSvgaImageView = mSvgaImageView;
            this.richRankOne = richRankOne;
            this.richRankTwo = richRankTwo;
            this.richRankTwo2 = richRankTwo2;
            this.rvRich = rvRich;
    }

    /**
     * Only this overload exists, so callers must pass a parent and the attach flag. The generic
     * result is cast to RichRankBinding and fails if the layout's registered binding is another
     * type.
     */
    public static RichRankBinding inflate(@NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.item_rank_rich_page, parent, attachToParent);
    }
}
