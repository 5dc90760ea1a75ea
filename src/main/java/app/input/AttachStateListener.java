/*
 * Keeps the owner registered as a global-layout listener only while a view is attached to a
 * window, adding it on attach and removing it on detach.
 */
package app.input;

import android.view.View;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
   public final KeyboardChangeListener owner;

   public AttachStateListener(KeyboardChangeListener owner) {
      this.owner = owner;
   }

   @Override
   public void onViewAttachedToWindow(View attachedView) {
      // Uses the owner's view, not the attached one, and skips registration when that view is
      // null.
      View view = this.owner.view;
      if (view != null) {
         view.getViewTreeObserver().addOnGlobalLayoutListener(this.owner);
      }

   }

   @Override
   public void onViewDetachedFromWindow(View detachedView) {
      View view = this.owner.view;
      if (view != null) {
         view.getViewTreeObserver().removeOnGlobalLayoutListener(this.owner);
      }

   }
}
