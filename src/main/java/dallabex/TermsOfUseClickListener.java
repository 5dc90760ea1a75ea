/*
 * On a debounced tap, opens the CONDITION_ASSETS pages in an HTML view titled "Terms of Use" over
 * the activity currently on top of App.ActivityStack.
 */
package dallabex;

import android.view.View;

import app.webdialog.JsBridge;

import app.network2.LegalUrl;

import com.pelrito.meet.App;

import io.rong.imkit.widget.DebouncedOnClickListener;

public final class TermsOfUseClickListener extends DebouncedOnClickListener {
   @Override
   public void onDebouncedClick(View view) {
      JsBridge.openHtmlPage(App.ActivityStack.getCurrentActivity(), "Terms of Use", LegalUrl.CONDITION_ASSETS.getPages());
   }
}
