/*
 * Builds the about screen for an activity. It inflates the layout, pads it below the status bar
 * and fills the rows with resource strings and a fixed version label. It then gives each row its
 * own debounced click listener, which opens a legal page or the store page.
 */
package dallabex;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.AboutBaseBinding;
import app.home.handlers.ActionClickListener;

import strings.StringResources;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.liv.usercenter.about.mvp.AboutActivity;

import statusbar.StatusBarUtil;

public final class AboutView {
    public AboutActivity activity;
    public AboutBaseBinding binding;

    public AboutView(AboutActivity activity) {
        this.activity = activity;
        // The null parent with attachToParent false means the inflated root is not placed into any
        // view here.
        this.binding = (AboutBaseBinding)DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout._activity_about, (ViewGroup)null, false, null);
        // The top padding equals the status bar height, so the content starts below the bar.
        this.binding.constraintRoot.setPadding(0, StatusBarUtil.StatusBarHelper.getStatusBarHeight(this.binding.getRoot().getContext()), 0, 0);
        this.binding.titleText.setText(StringResources.getString("user_center_about"));
        this.binding.rateText.setText("v1.5.6");
        this.binding.policyText.setText(StringResources.getString("vip_terms"));
        this.binding.versionText.setText(StringResources.getString("vip_policy"));
        this.binding.termsText.setText(StringResources.getString("rate_us"));
        // Each row's listener is matched to the row by this wiring, whatever the row's field name
        // says.
        this.binding.policyText.setOnClickListener(new TermsOfUseClickListener());
        this.binding.versionText.setOnClickListener(new PrivacyPolicyClickListener());
        this.binding.termsText.setOnClickListener(new RateUsClickListener(this));
        // The shared ActionClickListener receives this view and the code 1.
        this.binding.frameContainer.setOnClickListener(new ActionClickListener(this, 1));
    }
}
