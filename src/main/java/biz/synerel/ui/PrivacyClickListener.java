/*
 * Opens the privacy policy page under a fixed title in whichever activity is on top of the app's
 * activity stack at click time.
 */
package biz.synerel.ui;

import android.view.View;

import app.network2.LegalUrl;
import app.webdialog.JsBridge;

import com.pelrito.meet.App;

public final class PrivacyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        JsBridge.openHtmlPage(App.ActivityStack.getCurrentActivity(), "Privacy Policy", LegalUrl.POLICY_ASSETS.getPages());
    }
}
