/*
 * Holds a back button, a BGARefreshLayout and a RecyclerView for a data-binding subclass to fill
 * through the constructor. It declares no inflate helpers, so callers obtain instances through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RefreshListBinding2 extends ViewDataBinding {

    /**
     * Always 0, set in the static block.
     */
    public static final int DEFAULT_VALUE;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backButton;
    @NonNull
    public final cn.bingoogolapple.refreshlayout.BGARefreshLayout refreshLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    static {
        DEFAULT_VALUE = 0;
    }

    public RefreshListBinding2(Object bindingComponent, View root
        , androidx.appcompat.widget.AppCompatImageView backButton
        , cn.bingoogolapple.refreshlayout.BGARefreshLayout refreshLayout
        , androidx.recyclerview.widget.RecyclerView list
    ) {
        super(bindingComponent, root, 0);
        this.backButton = backButton;
        this.refreshLayout = refreshLayout;
        this.list = list;
    }

    
}
