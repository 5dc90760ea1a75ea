/*
 * Holds the BGARefreshLayout of its layout as a final field, stored as passed. The base class is
 * told to observe no local fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public abstract class RefreshLayoutBinding extends ViewDataBinding {
    @NonNull
    public final BGARefreshLayout refreshLayout;

    public RefreshLayoutBinding(Object component, View root, BGARefreshLayout refreshLayout) {
        super(component, root, 0);
        this.refreshLayout = refreshLayout;
    }
}
