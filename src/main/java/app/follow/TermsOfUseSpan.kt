package app.follow

import android.text.style.ClickableSpan
import android.view.View
import app.network2.LegalUrl
import com.pelrito.meet.App
import app.webdialog.JsBridge

/**
 * A [ClickableSpan] that opens the Terms of Use page when tapped.
 */
class TermsOfUseSpan : ClickableSpan() {

    /** Called when the user taps the span — opens the Terms of Use page. */
    override fun onClick(widget: View) {
        // Opens the page over whatever activity is current at tap time, not a fixed one.
        JsBridge.openHtmlPage(
            App.ActivityStack.currentActivity,
            "Terms of Use",
            LegalUrl.CONDITION_ASSETS.pages
        )
    }
}
