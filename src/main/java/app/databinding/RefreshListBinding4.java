/*
 * Holds a layout with a BGARefreshLayout, a RecyclerView, a content layout and an error tip with
 * icon, title and arrow, plus a status layout looked up by id. Two inflate overloads build it from
 * one layout resource, and the shorter one delegates with no parent.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public abstract class RefreshListBinding4 extends ViewDataBinding {
    /** Found by id in the inflated layout. */
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout statusLayout;

    public static final int DEFAULT_VALUE;
    @NonNull
    public final LinearLayout errorTip;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final BGARefreshLayout refreshLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public RefreshListBinding4(Object obj, View view, LinearLayout errorTip, ImageView icon, TextView titleText, ImageView arrowIcon, LinearLayout content, RecyclerView recyclerView, BGARefreshLayout refreshLayout) {
        super(obj, view, 0);
        // Runs after super, so the root's hierarchy is already complete. findViewById searches the
        // root and its children and yields null if the layout has no status_layout.
        this.statusLayout = view.findViewById(com.lorsavio.meet.R.id.status_layout);
        this.errorTip = errorTip;
        this.icon = icon;
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
        this.content = content;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static RefreshListBinding4 inflate(@NonNull android.view.LayoutInflater inflater) {
        // A null parent with false leaves the root detached, and LayoutInflater then ignores the
        // root's own layout_ attributes.
        return inflate(inflater, null, false);
    }

    /** Inflates R.layout._fragment_single, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static RefreshListBinding4 inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The implicit cast throws ClassCastException if the mapper returns another binding type.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout._fragment_single, parent, attachToParent);
    }
}
