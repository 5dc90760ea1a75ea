/*
 * Each loading state names the layout resource shown for it. createTips inflates a fresh StateTag
 * from that layout on every call, so callers should reuse one tag.
 */
package app.ui.tips;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.lorsavio.meet.R;

public enum LoadingState {
    LOADING(R.layout._layout_loading_view),

    LOADING_FAILED(R.layout._layout_error_view),

    /** 无数据 */
    EMPTY(R.layout._layout_empty_view),

    /** 无数据 + 刷新按钮 */
    EMPTY_WITH_REFRESH(R.layout._layout_empty_view_with_refresh);

    public int mLayoutRes;

    LoadingState(@LayoutRes int res) {
        this.mLayoutRes = res;
    }

    public StateTag createTips(Context context) {
        return new StateTag(context, mLayoutRes);
    }

}
