/*
 * Every lookup reports that nothing is known here. It returns null bindings, layout id 0 and a
 * null BR name, so the data-binding runtime finds no layouts in this module and moves on to other
 * mappers.
 */
package cn.bingoogolapple.refreshlayout;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The refresh-layout library's mapper, which the data-binding build step generates for each
 * library module; the library has no binding layouts, so it maps none.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Both getDataBinder overloads return null for every layout id, whether the caller passes one
     * view or several merged views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
