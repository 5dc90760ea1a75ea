/*
 * Holds an activity and receives LoadingState updates, but onChanged ignores every value, so
 * nothing reacts.
 */
package loading

import androidx.lifecycle.Observer
import viewmodel.LoadingState
import com.pelrito.meet.framework.activity.BaseLoadingActivity

/**
 * 加载的observer
 */
class LoadingObserver(val activity: BaseLoadingActivity) : Observer<LoadingState> {

    override fun onChanged(value: LoadingState) {
        // 加载状态变化时不做处理
    }
}
