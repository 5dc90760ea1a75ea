/*
 * A clickable span that, when tapped, opens the privacy policy pages over the current activity
 * through JsBridge.
 */
package app.follow

import android.text.style.ClickableSpan
import android.view.View
import app.network2.LegalUrl
import com.pelrito.meet.App
import app.webdialog.JsBridge

internal class PrivacyPolicySpan : ClickableSpan() {

    override fun onClick(widget: View) {
        JsBridge.openHtmlPage(
            App.ActivityStack.currentActivity,
            "Privacy Policy",
            LegalUrl.POLICY_ASSETS.pages
        )
    }
}
