/*
 * Decides from the remote "upgrade" config object whether to offer an app upgrade, and builds the
 * prompt if so. execute reads the version, the force flag and the always-show flag, stores any
 * upgrade text on the shared UpgradeCallbacks instance, and compares the remote version with the
 * app's. A forced upgrade is handed to UpgradeCallbacks. Otherwise a non-cancelable dialog is
 * inflated, its buttons are wired to purchase, remember and dismiss listeners, and the task
 * finishes through the dialog's dismiss listener. Every other path, including a missing config or
 * any exception, finishes the task at once.
 */
package app.task.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config.RemoteConfig
import app.dialog.ActionDialog
import app.imageload.DrawableHelper
import app.induce2.CallbackAdapter
import app.common.LogBuffer
import app.upgrade.DismissOnClickListener
import app.upgrade.DismissCallbackListener
import app.upgrade.UpgradePurchaseListener
import app.upgrade.UpgradeRememberListener
import app.upgrade.UpgradeCallbacks
import strings.StringResources
import com.google.gson.JsonObject
import com.lorsavio.meet.R
import notch.ScreenUtils2
import prefs.Prefs

class LivChatUpgradeDialogTask(var context: Context) : DialogTask("LivChatUpgradeDialogTask") {

    override fun execute(callback: TaskCallback) {
        LogBuffer.getInstance().log("log2", "执行弹窗任务：UpdateDialogTask")
        val instance = UpgradeCallbacks.getInstance()
        val context = context
        // CallbackAdapter wraps the task callback, so the early exits and the dialog dismissal all
        // finish through the same object.
        val adapter = CallbackAdapter(callback)
        val remoteConfig: JsonObject? = RemoteConfig.getInstance().getJsonObject("upgrade")
        if (remoteConfig == null) {
            adapter.finish()
        } else {
            try {
                // All three keys must be present with the right JSON type; a missing key or a
                // wrong type throws, lands in the catch block, and the task finishes.
                val version = remoteConfig["ver"].asString
                val forceUpdate = remoteConfig["force"].asBoolean
                val alwaysShow = remoteConfig["always_show"].asBoolean
                // upgradeContent is optional. When it is absent, the shared instance keeps
                // whatever content it already held, and the dialog falls back to the
                // upgrade_content string if that content is empty.
                if (remoteConfig.has("upgradeContent")) {
                    instance.content = remoteConfig["upgradeContent"].asString
                }
                // An empty version finishes the adapter and returns.
                if (TextUtils.isEmpty(version)) {
                    adapter.finish()
                    return
                }
                // Only a positive compareVersion result shows anything; zero or a negative result
                // skips the prompt and finishes.
                if (UpgradeCallbacks.compareVersion(version) > 0) {
                    if (forceUpdate) {
                        instance.showForceUpgrade(context)
                        return
                    }
                    // The last shown version is only consulted when the dialog is not always shown
                    val hasShownVersion = if (alwaysShow) null else Prefs.getString2(
                        app.common.AppContextHolder.context,
                        "SUGAR_Setting",
                        "HAS_SHOW_UPGRADE_DLG",
                        ""
                    )
                    // Example: with remote ver 2.1, alwaysShow false and a stored
                    // HAS_SHOW_UPGRADE_DLG of 2.1, the dialog is skipped. A stored 2.0, or the
                    // default empty string, shows it.
                    if (alwaysShow || hasShownVersion == null || hasShownVersion != version) {
                        // The dialog is given the full screen width and height.
                        val dialogWidth = ScreenUtils2.getScreenWidth()
                        val dialogHeight = ScreenUtils2.getScreenHeight()
                        val notForceUpgrade = LayoutInflater.from(context).inflate(R.layout._dialog_not_force_upgrade, null)
                        val content = notForceUpgrade.findViewById<TextView>(R.id.tip)
                        if (TextUtils.isEmpty(instance.content)) {
                            content.text = StringResources.getString("upgrade_content")
                        } else {
                            content.text = instance.content
                        }
                        val panel = notForceUpgrade.findViewById<View>(R.id.panel)
                        // The panel background and the close icon are loaded by file name through
                        // DrawableHelper.
                        panel.background = DrawableHelper.loadDrawable("_update_bg.png")
                        val newVer = notForceUpgrade.findViewById<TextView>(R.id.new_ver)
                        newVer.text = StringResources.getString("upgrade_title")
                        val go = notForceUpgrade.findViewById<TextView>(R.id.go)
                        go.text = StringResources.getString("upgrade_go")
                        // The go button gets a rounded background in the primary color, with 17
                        // passed as the corner argument.
                        go.background = DrawableHelper.createRoundedDrawable(context, context.getColor(R.color.color_primary), 17)
                        val later = notForceUpgrade.findViewById<TextView>(R.id.later)
                        later.text = StringResources.getString("upgrade_later")
                        val dialog = ActionDialog(context, notForceUpgrade, dialogWidth, dialogHeight, R.style.DS_T)
                        // Each listener receives the dialog so it can close it; the later listener
                        // also gets the shared instance and the remote version.
                        notForceUpgrade.findViewById<TextView>(R.id.go).setOnClickListener(UpgradePurchaseListener(context, dialog))
                        notForceUpgrade.findViewById<TextView>(R.id.later).setOnClickListener(UpgradeRememberListener(instance, version, dialog))
                        val close = notForceUpgrade.findViewById<ImageView>(R.id.close)
                        close.setOnClickListener(DismissOnClickListener(dialog))
                        DrawableHelper.loadIntoView(close, "_update_close.png")
                        // Completion is tied to dismissal, not to show, so the adapter finishes
                        // once any button closes the dialog.
                        dialog.setOnDismissListener(DismissCallbackListener(adapter))
                        // Outside taps and the back key are both disabled, so the dialog is closed
                        // through its own buttons.
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setCancelable(false)
                        dialog.show()
                        return
                    }
                    adapter.finish()
                } else {
                    adapter.finish()
                }
            } catch (e: Exception) {
                // Failures in parsing or in building views are printed and still finish the task.
                e.printStackTrace()
                adapter.finish()
            }
        }
    }
}
