/*
 * Reacts to a LiveData change by looking up the decoration cache entry for the emitted user id. It
 * passes that entry's first item, or null, to the user centre's layout.
 */
package recharge

import androidx.lifecycle.Observer
import decorator.UserDecoratorManager
import usercenter.UserCenterFragment

/**
 * Observer of the current user's decoration changes; [kind] 1 shows the user's chosen label
 * (decoration type 1, published by user id) on the user centre.
 */
class DispatchObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 1) {
            val fragment = target as UserCenterFragment
            // A null value ends the call without touching the layout.
            val userId = value as String? ?: return
            val key = UserDecoratorManager.buildCacheKey(1, userId)
            fragment.layout?.setAristocraticLabel(UserDecoratorManager.instance.decoratorCache[key]?.firstOrNull())
        }
    }
}
