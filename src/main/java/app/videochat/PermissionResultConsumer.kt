/*
 * Called once per emitted value, so several results reach the callback several times; stream
 * errors never come here.
 */
package app.videochat

import app.account.util.PermissionList
import io.reactivex.functions.Consumer

/** Turns the permission request's result into the callback's granted or denied branch. */
class PermissionResultConsumer(private val callback: PermissionList.PermissionCallback) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) callback.onGranted() else callback.onDenied()
    }
}
