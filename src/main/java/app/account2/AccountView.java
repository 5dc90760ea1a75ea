/*
 * Builds the delete-account screen for an AccountActivity. It inflates the layout binding, fills
 * the title, heading, body and button texts from string resources, loads the image, and attaches
 * click handlers to the back area and the delete button.
 */
package app.account2;

import com.pelrito.meet.biz.liv.usercenter.account.mvp.AccountActivity;

import app.account.ClickHandler;
import app.databinding.BaseBinding;
import app.imageload.DrawableHelper;
import app.live.recharge.ViewClickHandler;
import strings.StringResources;
import statusbar.StatusBarUtil;

public final class AccountView {

    public BaseBinding binding;

    public DeleteAccountView accountView;

    public AccountActivity activity;

    public AccountView(AccountActivity activity) {
        this.activity = activity;
        binding = BaseBinding.inflate(activity.getLayoutInflater());
        // The top padding equals the status bar height, so the title bar sits below the status
        // bar.
        binding.titleLayout.setPadding(0, StatusBarUtil.Companion.getStatusBarHeight(binding.e_4.getContext()), 0, 0);
        binding.titleView.setText(StringResources.getString("delete_account"));
        binding.headingText.setText(StringResources.getString("account_delete_heading"));
        binding.contentText.setText(StringResources.getString("account_delete_content"));
        binding.deleteText.setText(StringResources.getString("apply_to_delete"));
        binding.imageView.setImageDrawable(DrawableHelper.loadDrawable("_ic_account.png"));
        // Both handlers receive this view and the value 1.
        binding.backLayout.setOnClickListener(new ClickHandler(this, 1));
        binding.deleteText.setOnClickListener(new ViewClickHandler(this, 1));
    }

}
