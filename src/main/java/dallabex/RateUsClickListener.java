package dallabex;

import android.view.View;

import com.android.billingclient.api.g0_2;

import io.rong.imkit.widget.DebouncedOnClickListener;

public final class RateUsClickListener extends DebouncedOnClickListener {
   public final AboutView controller;

   public RateUsClickListener(AboutView controller) {
      this.controller = controller;
   }

   @Override
   public void onDebouncedClick(View view) {
      // Passes the root view's context and this application's package name. Debounced, so taps
      // don't repeat.
      g0_2.e(this.controller.binding.getRoot().getContext(), this.controller.activity.getPackageName());
   }
}
