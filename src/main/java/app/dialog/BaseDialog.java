/*
 * Base for data-bound dialog fragments: subclasses supply the layout, style, gravity and
 * outside-touch rule, and fill the inflated binding in bindContent. The steps run in lifecycle
 * order: onCreate applies the style, onCreateView inflates and sets gravity, onViewCreated calls
 * bindContent and then onContentReady, and onStart sizes the window. Button clicks and cancel and
 * dismiss events are forwarded to the optional dialogCallback. Showing and dismissing both
 * tolerate state that has already been saved.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import notch.ScreenUtils2;

import com.facebook.R;

public abstract class BaseDialog<T extends ViewDataBinding, V> extends DialogFragment implements View.OnClickListener {
   public T binding;
   /**
    * Optional; every forward checks for null, so a dialog with no callback still opens and closes.
    */
   public BaseDialog.DialogCallback<V> dialogCallback;

   @Override
   public void onClick(View view) {
      int id = view.getId();
      if (id != R.id.cancel_button) {
         if (id == com.lorsavio.meet.R.id.confirm_button) {
            BaseDialog.DialogCallback<V> callback = this.dialogCallback;
            if (callback != null) {
               callback.onConfirm();
            }
            this.dismiss();
         }
      } else {
         BaseDialog.DialogCallback<V> callback = this.dialogCallback;
         if (callback != null) {
            callback.onCancel();
         }
         this.dismiss();
      }

   }

   @Override
   public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.binding = DataBindingUtil.inflate(inflater, this.getLayoutRes(), container, false, null);
      this.binding.setVariable(0, this);
      // getDialog is already set here because DialogFragment creates the dialog before the view.
      this.getDialog().setCanceledOnTouchOutside(this.isCanceledOnTouchOutside());
      Window window = this.getDialog().getWindow();
      if (window != null) {
         window.setGravity(this.getGravity());
      }

      return this.binding.getRoot();
   }

   @Override
   public final void onStart() {
      super.onStart();
      Window window = this.getDialog().getWindow();
      if (window != null) {
         double screenWidth;
         double ratio;
         // 80 is Gravity.BOTTOM. Bottom dialogs get 93.3% of the screen width and others 86.7%, so
         // on a 1080-pixel screen that is 1007 or 936 pixels; height -2 wraps the content.
         if (80 == this.getGravity()) {
            screenWidth = ScreenUtils2.getScreenWidth();
            ratio = 0.933;
         } else {
            screenWidth = ScreenUtils2.getScreenWidth();
            ratio = 0.867;
         }

         window.setLayout((int) (screenWidth * ratio), -2);
         if (80 == this.getGravity()) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Under bottom gravity, attributes.y raises the window from the bottom edge by this
            // offset.
            attributes.y = this.getResources().getDimensionPixelOffset(com.lorsavio.meet.R.dimen.dimen_ofM4d0_12dp);
            window.setAttributes(attributes);
         }
      }

   }

   @Override
   public final void show(FragmentManager manager, String tag) {
      // If the standard show throws, for example after state was saved, the fragment is added in a
      // new transaction committed allowing state loss.
      try {
         super.show(manager, tag);
      } catch (Exception e) {
         e.printStackTrace();
         // add the dialog through a transaction of its own
         manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
      }

   }

   public boolean isCanceledOnTouchOutside() {
      return true;
   }

   public int getStyleRes() {
      return com.lorsavio.meet.R.style.DS;
   }

   public abstract int getLayoutRes();

   public abstract void bindContent(View view, ViewDataBinding dataBinding);

   @Override
   public final void dismiss() {
      // Final, so every dismissal goes through dismissAllowingStateLoss and does not throw after
      // state is saved.
      this.dismissAllowingStateLoss();
   }

   public int getGravity() {
      // 17 is Gravity.CENTER; ConfirmDialog overrides this with its gravity field.
      return 17;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      // Back press or outside touch reports onCancel here, and onDismiss follows separately, so a
      // callback sees both.
      super.onCancel(dialog);
      BaseDialog.DialogCallback<V> callback = this.dialogCallback;
      if (callback != null) {
         callback.onCancel();
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Style 0 is STYLE_NORMAL, themed by the subclass's getStyleRes.
      this.setStyle(0, this.getStyleRes());
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      BaseDialog.DialogCallback<V> callback = this.dialogCallback;
      if (callback != null) {
         callback.onDismiss();
      }

   }

   @Override
   public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // bindContent runs before onContentReady, so the callback receives an already filled view.
      this.bindContent(view, this.binding);
      BaseDialog.DialogCallback<V> callback = this.dialogCallback;
      if (callback != null) {
         callback.onContentReady(view);
      }

   }

   public final void show(FragmentManager manager) {
      this.show(manager, this.getClass().getSimpleName());
   }

   public interface DialogCallback<V> {
      void onContentReady(View view);

      void onConfirm();

      void onCancel();

      void onDismiss();
   }
}
