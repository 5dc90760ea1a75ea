/*
 * Wraps LiveData so that a value it already holds is not replayed to a newly registered observer
 * group, with an optional filter for null values. pendingByOwner maps each ViewModelStore identity
 * to a flag. True means the group has consumed the current value; false means a new value is
 * waiting for it. setValue resets every flag to false, and VersionedObserver sets a flag back to
 * true when it delivers.
 */
package app.livedata;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 解决 LiveData 数据「倒灌」问题
 * 可设置是否允许分发「null」值
 * 支持单个 ViewModel 内根据页面多次 observer 同一事件，而该事件又只能通知其中某一个页面的范围场景
 * <p>
 */
public class UnPeekLiveData<T> extends LiveData<T> {

    /**
     * While false, a null passed to setValue is dropped entirely: no flag is reset and the stored
     * value stays as it was.
     */
    public boolean allowNullValue;
    public final HashMap<Integer, Boolean> pendingByOwner = new HashMap<>();

    @Override
    public void setValue(final T t) {
        // 如果支持分发 null 值，或者接收的数据不为 null，则更新缓存数据
        if (t != null || allowNullValue) {
            // 重置列表，回到初始状态
            for (Map.Entry<Integer, Boolean> entry : pendingByOwner.entrySet()) {
                // The flags must be reset before super.setValue, because LiveData dispatches
                // synchronously to active observers and they read these flags.
                entry.setValue(false);
            }

            super.setValue(t);
        }
    }

    public final void observeInActivity(@NonNull final AppCompatActivity owner, @NonNull final Observer<? super T> observer) {
        //每个activity都有自己固定的ViewModelStore
        Integer ownerId = System.identityHashCode(owner.getViewModelStore());
        //再此处保存这种一对多关系/key
        if (pendingByOwner.get(ownerId) == null) {
            // Only the first registration for a store seeds true, so the value held at that moment
            // is not delivered. A later observer for the same store inherits whatever the flag
            // currently is.
            pendingByOwner.put(ownerId, true);
        }

        // The observer is keyed by the store identity, so several observers sharing one activity's
        // store share one flag.
        super.observe(owner, new VersionedObserver<>(this, ownerId, observer));
    }
}
