/*
 * Sends the user to this app's store listing. It tries the market: scheme first and uses the https
 * store page when no app handles that scheme.
 */
package dallabex;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.widget.DebouncedOnClickListener;

public final class RateUsClickListener extends DebouncedOnClickListener {
   public final AboutView controller;

   public RateUsClickListener(AboutView controller) {
      this.controller = controller;
   }

   @Override
   public void onDebouncedClick(View view) {
      // Opens this application's store page, with the root view's context and the package name.
      // Debounced, so taps don't repeat.
      Context context = this.controller.binding.getRoot().getContext();
      String packageName = this.controller.activity.getPackageName();
      try {
         // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an activity.
         context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                 .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      } catch (ActivityNotFoundException e) {
         // This line is reached only after the market: intent found no handler. An
         // ActivityNotFoundException thrown here is not caught and propagates out of the click.
         context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                 .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      }
   }
}
