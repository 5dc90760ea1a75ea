/*
 * Generic confirm dialog built on BaseDialog: its texts and which buttons appear come from the
 * fragment arguments, and its look comes from the gravity fields. Title, content, confirm, allow
 * and cancel each show only when their argument string is non-empty, and their dividers are shown
 * or hidden along with them. Confirm and cancel clicks go to the base handler, while the middle
 * button is reported only to callbacks that implement ConfirmDialogListener.
 */
package app.dialog;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.core.content.ContextCompat;
import app.databinding.AbstractConfirmDialogBinding;

import com.facebook.R;

public class ConfirmDialog extends BaseDialog<AbstractConfirmDialogBinding, Void> {
   /**
    * Read by getStyleRes and getGravity; set it before showing, because the style is applied in
    * onCreate.
    */
   public int gravity;
   /**
    * Applied to the content text even when it is 0, unlike titleGravity.
    */
   public int textGravity;
   /**
    * 0 keeps the layout's own title gravity.
    */
   public int titleGravity;
   /**
    * Returned by isCanceledOnTouchOutside, which is read when the view is created.
    */
   public boolean cancelOnTouchOutside = true;

   @Override
   public final void onClick(View view) {
      int id = view.getId();
      if (id != R.id.cancel_button && id != com.lorsavio.meet.R.id.confirm_button) {
         if (id == com.lorsavio.meet.R.id.middle_button) {
            BaseDialog.DialogCallback<Void> callback = this.dialogCallback;
            if (callback instanceof ConfirmDialog.ConfirmDialogListener) {
               ((ConfirmDialog.ConfirmDialogListener) callback).onMiddleButtonClick();
            }

            this.dismiss();
         }

      } else {
         super.onClick(view);
      }
   }

   @Override
   public final boolean isCanceledOnTouchOutside() {
      return this.cancelOnTouchOutside;
   }

   @Override
   public final int getStyleRes() {
      // Gravity.BOTTOM picks the bottom-sheet style.
      if (Gravity.BOTTOM == this.gravity) {
         return com.lorsavio.meet.R.style.DS_B;
      }
      return com.lorsavio.meet.R.style.DS;
   }

   @Override
   public final int getLayoutRes() {
      return com.lorsavio.meet.R.layout._fragment_dialog_vertical;
   }

   @Override
   public final void bindContent(View view, ViewDataBinding dataBinding) {
      AbstractConfirmDialogBinding binding = (AbstractConfirmDialogBinding) dataBinding;
      // Without arguments nothing is bound, so the layout's default texts and visibility stay.
      BaseBundle arguments = getArguments();
      if (arguments != null) {
         String title = arguments.getString("title");
         String content = arguments.getString("content");
         String confirmText = arguments.getString("confirm_button_text");
         String cancelText = arguments.getString("concel_button_text");
         String allowText = arguments.getString("allow_button_text");
         // A missing key yields 0, which the check below treats as no colour override.
         int confirmColorId = arguments.getInt("key_confirm_color_id");
         if (!TextUtils.isEmpty(title)) {
            binding.tvDialogTitle.setText(title);
            binding.tvDialogTitle.setVisibility(View.VISIBLE);
            if (titleGravity != 0) binding.tvDialogTitle.setGravity(titleGravity);
         } else {
            binding.tvDialogTitle.setVisibility(View.GONE);
         }
         if (!TextUtils.isEmpty(content)) {
            binding.tvDialogContent.setText(content);
            binding.tvDialogContent.setVisibility(View.VISIBLE);
            binding.divideContent.setVisibility(View.VISIBLE);
            binding.tvDialogContent.setGravity(textGravity);
         } else {
            binding.tvDialogContent.setVisibility(View.GONE);
            binding.divideContent.setVisibility(View.GONE);
         }
         if (!TextUtils.isEmpty(confirmText)) {
            binding.tvDialogButtonPositive.setText(confirmText);
            binding.tvDialogButtonPositive.setVisibility(View.VISIBLE);
            if (confirmColorId > 0) {
               binding.tvDialogButtonPositive.setTextColor(ContextCompat.getColor(getContext(), confirmColorId));
            }
            binding.divideConfirmBtn.setVisibility(View.VISIBLE);
         } else {
            binding.tvDialogButtonPositive.setVisibility(View.GONE);
            binding.divideConfirmBtn.setVisibility(View.GONE);
         }
         // Callers that omit allow_button_text, as AnchorMoreDialog's showConfirm does, get
         // hintBtn and its divider hidden.
         if (!TextUtils.isEmpty(allowText)) {
            binding.hintBtn.setText(allowText);
            binding.hintBtn.setVisibility(View.VISIBLE);
            binding.divideAllowBtn.setVisibility(View.VISIBLE);
         } else {
            binding.hintBtn.setVisibility(View.GONE);
            binding.divideAllowBtn.setVisibility(View.GONE);
         }
         // Cancel has no divider of its own to toggle.
         if (!TextUtils.isEmpty(cancelText)) {
            binding.tvDialogButtonCancel.setText(cancelText);
            binding.tvDialogButtonCancel.setVisibility(View.VISIBLE);
         } else {
            binding.tvDialogButtonCancel.setVisibility(View.GONE);
         }
      }
   }

   @Override
   public final int getGravity() {
      return this.gravity;
   }

   public interface ConfirmDialogListener extends BaseDialog.DialogCallback<Void> {
      void onMiddleButtonClick();
   }
}
