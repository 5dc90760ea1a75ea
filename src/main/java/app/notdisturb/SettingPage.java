/*
 * Builds the settings screen: it inflates a layout, requires every listed child view to exist,
 * wraps them in a SettingBinding, then fills the rows with saved switch states, localized labels,
 * icons, the resolved language name and the user ID. All of the work happens in the constructor.
 * On the first missing view it stops and throws a NullPointerException that names the resource.
 * After binding, each interactive row gets a listener constructed with this page, and the page
 * exposes its binding and activity as public fields. Switch states come from the "SUGAR_Setting"
 * preference store, and icon placement depends on whether the layout or the default locale reads
 * right to left.
 */
package app.notdisturb;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.LayoutDirection;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import app.common.AppContextHolder;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.account.AccountManager;
import app.ui.callbacks.ClickDispatcher;
import app.chat.callback.MultiClickListener;
import app.databinding.SettingBinding;
import app.imageload.DrawableHelper;
import app.imageload.LocaleStrings;
import app.listener.DialogClickListener;
import app.listener.PayClickListener;
import prefs.Prefs;
import statusbar.StatusBarUtil;
import strings.StringResources;
import app.account.util.ContentLengthResolver;

import app.live.rank.ChildViews;
import com.lorsavio.meet.R;
import com.pelrito.meet.App;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Screen object handed to every listener it creates. The constructor either finishes with binding
 * assigned or throws, so any instance a caller receives has a fully built binding.
 */
public final class SettingPage implements SettingsScreen {
    /**
     * Holds the root and every required child view. It is assigned once, only after all lookups
     * succeed, and is not reassigned in this class.
     */
    public SettingBinding binding;
    public SettingsView presenter;
    /**
     * Activity passed by the caller. Its layout inflater builds the view tree, and it serves as
     * the context when the saved language key is read.
     */
    public Activity activity;

    /**
     * The caller must pass an Activity whose inflater can inflate R.layout._activity_setting. The
     * constructor has exactly two outcomes: it returns with binding set and listeners attached, or
     * it throws before any listener is attached.
     */
    public SettingPage(Activity activity) {
        this.activity = activity;
        // Inflates with a null parent and attachToRoot set to false, so the root comes back
        // detached and without layout params from a container. Nothing in this constructor
        // attaches it to a window.
        View root = activity.getLayoutInflater().inflate(R.layout._activity_setting, null,
              false);
        // id always holds the resource ID of the lookup about to be tried, so a failed check
        // leaves the failing view's ID here for the error message. It starts at the back button's
        // ID because that is the first lookup.
        int id = io.rong.imkit.R.id.back;
        // The back view is looked up under the ID from io.rong.imkit.R rather than the app's own R
        // class, so the layout must assign that same numeric ID to its FrameLayout or this first
        // check fails.
        FrameLayout back = (FrameLayout)ChildViews.d(io.rong.imkit.R.id.back, root);
        // The checks run in a fixed order and stop at the first null. The configuration code in
        // the innermost branch runs only when all 35 lookups produce a view.
        if (back != null) {
            id = R.id.btn_copy;
            // Each lookup result is cast before the null test. If the layout declares a different
            // view class under an ID, the cast throws ClassCastException instead of reaching the
            // null branch and the missing-view message.
            Button btnCopy = (Button)ChildViews.d(R.id.btn_copy, root);
            if (btnCopy != null) {
                // id is updated before each lookup, not after. That ordering is what makes the
                // reported name match the view that failed; moving the assignment below the lookup
                // would report the previous view.
                id = R.id.build_date;
                TextView buildDate = (TextView)ChildViews.d(R.id.build_date, root);
                if (buildDate != null) {
                    id = R.id.call_nodisturb_switcher;
                    // The binding needs three SwitchCompat views in this part of the chain: call
                    // do-not-disturb here, chatpad translation next, and IM do-not-disturb after
                    // the clear-data check.
                    SwitchCompat callNoDisturbSwitcher = (SwitchCompat)ChildViews.d(R.id.call_nodisturb_switcher, root);
                    if (callNoDisturbSwitcher != null) {
                        id = R.id.chatpad_translation_switcher;
                        // The chatpad translation switch is required even though its row is hidden
                        // once the binding is built. Its saved state and listener are still
                        // applied further down.
                        SwitchCompat chatpadTranslationSwitcher = (SwitchCompat)ChildViews.d(R.id.chatpad_translation_switcher, root);
                        if (chatpadTranslationSwitcher != null) {
                            id = R.id.feed_back;
                            // The feedback row is a RelativeLayout container, and the click
                            // listener is attached to the container rather than to its title text.
                            RelativeLayout feedBack = (RelativeLayout)ChildViews.d(R.id.feed_back, root);
                            if (feedBack != null) {
                                id = R.id.im_clear_personal_data;
                                // This clear-personal-data switch is only required to exist. The
                                // result is tested and then dropped, so it is not among the views
                                // handed to SettingBinding.
                                if ((SwitchCompat)ChildViews.d(R.id.im_clear_personal_data, root) != null) {
                                    id = R.id.im_nodisturb_switcher;
                                    SwitchCompat imNoDisturbSwitcher = (SwitchCompat)ChildViews.d(R.id.im_nodisturb_switcher, root);
                                    if (imNoDisturbSwitcher != null) {
                                        id = R.id.item_account;
                                        LinearLayout itemAccount = (LinearLayout)ChildViews.d(R.id.item_account, root);
                                        if (itemAccount != null) {
                                            id = R.id.item_call_nodisturb;
                                            RelativeLayout itemCallNoDisturb = (RelativeLayout)ChildViews.d(R.id.item_call_nodisturb, root);
                                            if (itemCallNoDisturb != null) {
                                                id = R.id.item_chatpad_translation_switcher;
                                                // The chatpad translation row container must exist
                                                // for the page to build, even though its visibility
                                                // is forced to GONE right after binding.
                                                RelativeLayout itemChatpadTranslationSwitcher = (RelativeLayout)ChildViews.d(R.id.item_chatpad_translation_switcher, root);
                                                if (itemChatpadTranslationSwitcher != null) {
                                                    id = R.id.item_clear_personal_data;
                                                    // Like the clear-data switch, this row is checked
                                                    // for presence and then dropped rather than stored.
                                                    if ((RelativeLayout)ChildViews.d(R.id.item_clear_personal_data, root) != null) {
                                                        id = R.id.item_im_nodisturb;
                                                        RelativeLayout itemImNoDisturb = (RelativeLayout)ChildViews.d(R.id.item_im_nodisturb, root);
                                                        if (itemImNoDisturb != null) {
                                                            id = R.id.item_translation_switcher;
                                                            // The plain translation row is also required only
                                                            // for presence. The translation switch inside it is
                                                            // looked up separately further on.
                                                            if ((RelativeLayout)ChildViews.d(R.id.item_translation_switcher, root) != null) {
                                                                id = R.id.iv_feed_back_arrow;
                                                                ImageView feedBackArrow = (ImageView)ChildViews.d(R.id.iv_feed_back_arrow, root);
                                                                if (feedBackArrow != null) {
                                                                    id = R.id.iv_keep_alive_arrow;
                                                                    ImageView keepAliveArrowd = (ImageView)ChildViews.d(R.id.iv_keep_alive_arrow, root);
                                                                    if (keepAliveArrowd != null) {
                                                                        id = R.id.keep_alive;
                                                                        // The keep-alive row must exist even for accounts
                                                                        // that will never see it, because its visibility is
                                                                        // decided only after the binding is built.
                                                                        RelativeLayout keepAlive = (RelativeLayout)ChildViews.d(R.id.keep_alive, root);
                                                                        if (keepAlive != null) {
                                                                            id = R.id.ll_language;
                                                                            // The language row is a LinearLayout, and it is the
                                                                            // clickable element for changing the language. Its
                                                                            // label and value text views are fetched further on.
                                                                            LinearLayout linearLayoutLanguage = (LinearLayout)ChildViews.d(R.id.ll_language, root);
                                                                            if (linearLayoutLanguage != null) {
                                                                                id = R.id.ll_user_id;
                                                                                LinearLayout user = (LinearLayout)ChildViews.d(R.id.ll_user_id, root);
                                                                                if (user != null) {
                                                                                    id = R.id.logout;
                                                                                    // Logout is looked up as a TextView, not a Button,
                                                                                    // and it receives a click listener at the end like
                                                                                    // the row containers.
                                                                                    TextView logout = (TextView)ChildViews.d(R.id.logout, root);
                                                                                    if (logout != null) {
                                                                                        id = R.id.subtitle_uninstallation_warn;
                                                                                        // The uninstall warning subtitle must be a TextView.
                                                                                        // Its layout text is replaced from string resources
                                                                                        // once the binding exists.
                                                                                        TextView subtitleUninstallationWarn = (TextView)ChildViews.d(R.id.subtitle_uninstallation_warn, root);
                                                                                        if (subtitleUninstallationWarn != null) {
                                                                                            id = com.facebook.R.id.title;
                                                                                            // The title bar is looked up under
                                                                                            // com.facebook.R.id.title rather than an ID from the
                                                                                            // app's R class. The layout's ConstraintLayout must
                                                                                            // carry that same numeric ID for this check to pass.
                                                                                            ConstraintLayout title = (ConstraintLayout)ChildViews.d(com.facebook.R.id.title, root);
                                                                                            if (title != null) {
                                                                                                id = R.id.title_call_nodisturb;
                                                                                                TextView titleCallNodisturb = (TextView)ChildViews.d(R.id.title_call_nodisturb, root);
                                                                                                if (titleCallNodisturb != null) {
                                                                                                    id = R.id.title_chatpad_translation;
                                                                                                    TextView titleChatpadTranslation = (TextView)ChildViews.d(R.id.title_chatpad_translation, root);
                                                                                                    if (titleChatpadTranslation != null) {
                                                                                                        id = R.id.title_clear_personal_data;
                                                                                                        TextView titleClearPersonalData = (TextView)ChildViews.d(R.id.title_clear_personal_data, root);
                                                                                                        if (titleClearPersonalData != null) {
                                                                                                            id = R.id.title_feedback;
                                                                                                            TextView titleFeedback = (TextView)ChildViews.d(R.id.title_feedback, root);
                                                                                                            if (titleFeedback != null) {
                                                                                                                id = R.id.title_im_nodisturb;
                                                                                                                TextView titleImNoDisturb = (TextView)ChildViews.d(R.id.title_im_nodisturb, root);
                                                                                                                if (titleImNoDisturb != null) {
                                                                                                                    id = R.id.title_keep_alive;
                                                                                                                    TextView titleKeepAlive = (TextView)ChildViews.d(R.id.title_keep_alive, root);
                                                                                                                    if (titleKeepAlive != null) {
                                                                                                                        id = R.id.title_translation;
                                                                                                                        TextView titleTranslation = (TextView)ChildViews.d(R.id.title_translation, root);
                                                                                                                        if (titleTranslation != null) {
                                                                                                                            id = R.id.title_tv;
                                                                                                                            // This lookup, and the three account and language
                                                                                                                            // labels near the end, are cast to
                                                                                                                            // AppCompatTextView. A plain TextView in the layout
                                                                                                                            // at those IDs would fail the cast.
                                                                                                                            AppCompatTextView titleTv = (AppCompatTextView)ChildViews.d(R.id.title_tv, root);
                                                                                                                            if (titleTv != null) {
                                                                                                                                id = R.id.translation_switcher;
                                                                                                                                SwitchCompat translationSwitcher = (SwitchCompat)ChildViews.d(R.id.translation_switcher, root);
                                                                                                                                if (translationSwitcher != null) {
                                                                                                                                    id = R.id.tv_account_title;
                                                                                                                                    AppCompatTextView tvAccountTitle = (AppCompatTextView)ChildViews.d(R.id.tv_account_title, root);
                                                                                                                                    if (tvAccountTitle != null) {
                                                                                                                                        id = R.id.tv_edit_language;
                                                                                                                                        // tvEditLanguage is not given a resource string. It
                                                                                                                                        // later shows the resolved language name.
                                                                                                                                        AppCompatTextView tvEditLanguage = (AppCompatTextView)ChildViews.d(R.id.tv_edit_language, root);
                                                                                                                                        if (tvEditLanguage != null) {
                                                                                                                                            id = R.id.tv_language_title;
                                                                                                                                            AppCompatTextView tvLanguageTitle = (AppCompatTextView)ChildViews.d(R.id.tv_language_title, root);
                                                                                                                                            if (tvLanguageTitle != null) {
                                                                                                                                                id = R.id.user_id;
                                                                                                                                                // The last required view. It later receives the
                                                                                                                                                // "ID:" text when account info is available.
                                                                                                                                                TextView userId = (TextView)ChildViews.d(R.id.user_id, root);
                                                                                                                                                if (userId != null) {
                                                                                                                                                    // The root is cast to LinearLayout, so the layout's
                                                                                                                                                    // top element must be a LinearLayout. The argument
                                                                                                                                                    // order must match SettingBinding's constructor
                                                                                                                                                    // exactly: many neighbours share a type, so a swap
                                                                                                                                                    // would still compile but bind the wrong view.
                                                                                                                                                    this.binding = new SettingBinding((LinearLayout)root, back,
                                                                                                                                                          btnCopy, buildDate, callNoDisturbSwitcher,
                                                                                                                                                          chatpadTranslationSwitcher, feedBack,
                                                                                                                                                          imNoDisturbSwitcher, itemAccount, itemCallNoDisturb,
                                                                                                                                                          itemChatpadTranslationSwitcher,
                                                                                                                                                          itemImNoDisturb, feedBackArrow,
                                                                                                                                                          keepAliveArrowd, keepAlive, linearLayoutLanguage, user,
                                                                                                                                                          logout, subtitleUninstallationWarn, title,
                                                                                                                                                          titleCallNodisturb, titleChatpadTranslation,
                                                                                                                                                          titleClearPersonalData, titleFeedback, titleImNoDisturb,
                                                                                                                                                          titleKeepAlive, titleTranslation, titleTv, translationSwitcher,
                                                                                                                                                          tvAccountTitle, tvEditLanguage, tvLanguageTitle, userId);
                                                                                                                                                    // The keep-alive row is shown only when
                                                                                                                                                    // ContentLengthResolver.isTypeTwoAccount() returns
                                                                                                                                                    // true. Visibility is set in both branches, so the
                                                                                                                                                    // result does not depend on the layout's default.
                                                                                                                                                    if(ContentLengthResolver.isTypeTwoAccount()){
                                                                                                                                                        this.binding.keepAlive.setVisibility(View.VISIBLE);
                                                                                                                                                    }else{
                                                                                                                                                        this.binding.keepAlive.setVisibility(View.GONE);
                                                                                                                                                    }
                                                                                                                                                    // The chatpad translation row is always hidden here,
                                                                                                                                                    // although its switch is still restored and wired
                                                                                                                                                    // further down.
                                                                                                                                                    this.binding.itemChatpadTranslationSwitcher.setVisibility(View.GONE);
                                                                                                                                                    // Top padding is set to the status bar height read
                                                                                                                                                    // from the root's context, so the title content
                                                                                                                                                    // starts below the status bar. The same call sets
                                                                                                                                                    // left, right and bottom padding to zero, overriding
                                                                                                                                                    // any padding the layout declared.
                                                                                                                                                    this.binding.title.setPadding(0, StatusBarUtil.StatusBarHelper.getStatusBarHeight(this.binding.rootView.getContext()), 0, 0);
                                                                                                                                                    // Both switches read booleans from the
                                                                                                                                                    // "SUGAR_Setting" store with a default of false, so
                                                                                                                                                    // a user who never toggled them sees them off.
                                                                                                                                                    this.binding.translationSwitcher.setChecked(Prefs.getBoolean2(AppContextHolder.context, "SUGAR_Setting", "google_translation_auto", false));
                                                                                                                                                    this.binding.chatpadTranslationSwitcher.setChecked(Prefs.getBoolean2(AppContextHolder.context, "SUGAR_Setting", "chatpad_auto_translation", false));
                                                                                                                                                    // Every label is fetched from StringResources by key
                                                                                                                                                    // instead of keeping the layout text, so each title
                                                                                                                                                    // is replaced every time the page is built.
                                                                                                                                                    this.binding.titleTv.setText(StringResources.getString("setting"));
                                                                                                                                                    this.binding.titleTranslation.setText(StringResources.getString("auto_translation"));
                                                                                                                                                    this.binding.titleChatpadTranslation.setText(StringResources.getString("chatpad_auto_translation"));
                                                                                                                                                    this.binding.titleFeedback.setText(StringResources.getString("feed_back"));
                                                                                                                                                    this.binding.titleKeepAlive.setText(StringResources.getString("keep_alive"));
                                                                                                                                                    this.binding.titleKeepAlive.setText(StringResources.getString("keep_alive"));
                                                                                                                                                    this.binding.titleImNodisturb.setText(StringResources.getString("title_im_nodisturb"));
                                                                                                                                                    this.binding.titleCallNodisturb.setText(StringResources.getString("title_call_nodisturb"));
                                                                                                                                                    this.binding.titleClearPersonalData.setText(StringResources.getString("title_clear_personal_data"));
                                                                                                                                                    this.binding.subtitleUninstallationWarn.setText(StringResources.getString("subtitle_uninstallation_warn"));
                                                                                                                                                    this.binding.logout.setText(StringResources.getString("logout"));
                                                                                                                                                    this.binding.tvLanguageTitle.setText(StringResources.getString("lang"));
                                                                                                                                                    // The account row is labelled with the
                                                                                                                                                    // delete_account string, and the
                                                                                                                                                    // DeleteAccountClickListener is attached to that
                                                                                                                                                    // same row at the end.
                                                                                                                                                    this.binding.tvAccountTitle.setText(StringResources.getString("delete_account"));
                                                                                                                                                    // Icons are loaded by file name through
                                                                                                                                                    // DrawableHelper. The translation icon is a single
                                                                                                                                                    // drawable instance shared by two TextViews in both
                                                                                                                                                    // branches.
                                                                                                                                                    BitmapDrawable closeCallIcon = DrawableHelper.loadDrawable("_ic_close_call.png");
                                                                                                                                                    BitmapDrawable closeImIcon = DrawableHelper.loadDrawable("_ic_close_im.png");
                                                                                                                                                    BitmapDrawable translationIcon = DrawableHelper.loadDrawable("_ic_google_translation.png");
                                                                                                                                                    BitmapDrawable feedbackIcon = DrawableHelper.loadDrawable("_ic_message2.png");
                                                                                                                                                    // Right-to-left is detected in two independent ways,
                                                                                                                                                    // and either one is enough to choose the end-side
                                                                                                                                                    // placement. This first test reads the layout
                                                                                                                                                    // direction from the application's resources, not
                                                                                                                                                    // from the activity.
                                                                                                                                                    boolean isRtl = App.instance.getResources().getConfiguration().getLayoutDirection() == LayoutDirection.RTL;
                                                                                                                                                    // The second test takes the Unicode directionality
                                                                                                                                                    // of the first character of the default locale's
                                                                                                                                                    // display name. For example, with an LTR layout
                                                                                                                                                    // direction and a display name starting with an
                                                                                                                                                    // Arabic letter, the value is
                                                                                                                                                    // DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC, so the
                                                                                                                                                    // right-side branch is still taken.
                                                                                                                                                    byte directionality = Character.getDirectionality(Locale.getDefault().getDisplayName().charAt(0));
                                                                                                                                                    // Icons go on the right for right-to-left layouts or locales
                                                                                                                                                    if(isRtl || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                                                                                                                                                      directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC){
                                                                                                                                                        // setCompoundDrawablesWithIntrinsicBounds takes
                                                                                                                                                        // left, top, right and bottom drawables in that
                                                                                                                                                        // order. Passing the icon third puts it to the right
                                                                                                                                                        // of the text, sized by the drawable's own intrinsic
                                                                                                                                                        // bounds.
                                                                                                                                                        this.binding.titleCallNodisturb.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                                                                                                                                              closeCallIcon, null);
                                                                                                                                                        this.binding.titleImNodisturb.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                                                                                                                                              closeImIcon, null);
                                                                                                                                                        this.binding.titleTranslation.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                                                                                                                                              translationIcon, null);
                                                                                                                                                        this.binding.titleChatpadTranslation.setCompoundDrawablesWithIntrinsicBounds(null,
                                                                                                                                                              null, translationIcon, null);
                                                                                                                                                        this.binding.titleFeedback.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                                                                                                                                              feedbackIcon, null);
                                                                                                                                                    }else{
                                                                                                                                                        // In the left-to-right case the same five icons go
                                                                                                                                                        // in the first, left slot, so each title reads as
                                                                                                                                                        // icon then text.
                                                                                                                                                        this.binding.titleCallNodisturb.setCompoundDrawablesWithIntrinsicBounds(closeCallIcon,
                                                                                                                                                              null, null, null);
                                                                                                                                                        this.binding.titleImNodisturb.setCompoundDrawablesWithIntrinsicBounds(closeImIcon,
                                                                                                                                                              null, null, null);
                                                                                                                                                        this.binding.titleTranslation.setCompoundDrawablesWithIntrinsicBounds(translationIcon,
                                                                                                                                                              null, null, null);
                                                                                                                                                        this.binding.titleChatpadTranslation.setCompoundDrawablesWithIntrinsicBounds(translationIcon,
                                                                                                                                                              null, null, null);
                                                                                                                                                        this.binding.titleFeedback.setCompoundDrawablesWithIntrinsicBounds(feedbackIcon,
                                                                                                                                                              null, null, null);
                                                                                                                                                    }
                                                                                                                                                    // Both row arrows use one image file, loaded
                                                                                                                                                    // directly into ImageViews rather than set as
                                                                                                                                                    // compound drawables. The direction branches above
                                                                                                                                                    // do not move them.
                                                                                                                                                    DrawableHelper.loadIntoView(this.binding.ivFeedBackArrow, "_ic_usercenter_arrow.png");
                                                                                                                                                    DrawableHelper.loadIntoView(this.binding.ivKeepAliveArrow, "_ic_usercenter_arrow.png");

                                                                                                                                                    // The saved nation key takes priority.
                                                                                                                                                    // TextUtils.isEmpty treats null and "" alike, so
                                                                                                                                                    // either one falls back to the application's
                                                                                                                                                    // R.string.language value.
                                                                                                                                                    String language = Prefs.getNationKey(this.activity);
                                                                                                                                                    if(TextUtils.isEmpty(language)){
                                                                                                                                                        language = App.instance.getString(R.string.language);
                                                                                                                                                    }
                                                                                                                                                    // The key is looked up in
                                                                                                                                                    // LocaleStrings.getLanguageNames(). A missing key,
                                                                                                                                                    // or a key mapped to an empty name, triggers the
                                                                                                                                                    // search that follows.
                                                                                                                                                    String languageName = LocaleStrings.getLanguageNames().get(language);
                                                                                                                                                    // Fall back to the first name whose key contains the default language, else English
                                                                                                                                                    if(TextUtils.isEmpty(languageName)){
                                                                                                                                                        String languageNameLocal;
                                                                                                                                                        HashMap<String, String> map = LocaleStrings.getLanguageNames();
                                                                                                                                                        // The search uses the resource language, not the
                                                                                                                                                        // saved key. So a saved key that is absent from the
                                                                                                                                                        // map still falls back to a name based on the app's
                                                                                                                                                        // own language setting.
                                                                                                                                                        String languageLocal = App.instance.getString(R.string.language);
                                                                                                                                                        // The default is set before the loop, so an empty
                                                                                                                                                        // map, or a map with no matching key, leaves the
                                                                                                                                                        // label as "English".
                                                                                                                                                        languageName = "English";
                                                                                                                                                        for(Map.Entry<String, String> entry : map.entrySet()){
                                                                                                                                                            // Keys are matched by substring, not equality. For
                                                                                                                                                            // example, a resource value of "es" would accept a
                                                                                                                                                            // key such as "es_MX" and take that entry's name.
                                                                                                                                                            if(entry.getKey().contains(languageLocal)){
                                                                                                                                                                languageNameLocal = entry.getValue();
                                                                                                                                                                languageName = languageNameLocal;
                                                                                                                                                                // The loop stops at the first match in iteration
                                                                                                                                                                // order. HashMap specifies no order, so when several
                                                                                                                                                                // keys match, this code does not determine which one
                                                                                                                                                                // wins.
                                                                                                                                                                break;
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                    // Shows whichever name was resolved: the direct
                                                                                                                                                    // lookup, a substring match, or the English default.
                                                                                                                                                    this.binding.tvEditLanguage.setText(languageName);
                                                                                                                                                    // The user ID row is always made visible, even when
                                                                                                                                                    // no account info is loaded. In that case its ID
                                                                                                                                                    // text is not set by this code.
                                                                                                                                                    this.binding.llUserId.setVisibility(View.VISIBLE);
                                                                                                                                                    // Both accountInfo and its user info must be
                                                                                                                                                    // non-null before the ID is read. The ID is prefixed
                                                                                                                                                    // with "ID:", so a user ID of 12345 shows as
                                                                                                                                                    // "ID:12345".
                                                                                                                                                    if(AccountManager.accountInfo != null && AccountManager.accountInfo.getUserInfo() != null){
                                                                                                                                                        String userId2 = AccountManager.accountInfo.getUserInfo().getUserId();
                                                                                                                                                        this.binding.userId.setText("ID:" + userId2);
                                                                                                                                                        // The copy listener is attached only when an ID was
                                                                                                                                                        // shown, so without account info this code gives the
                                                                                                                                                        // copy button no click listener.
                                                                                                                                                        this.binding.btnCopy.setOnClickListener(new CopyUserIdListener());
                                                                                                                                                    }
                                                                                                                                                    // Back, feedback, keep-alive and logout each get a
                                                                                                                                                    // different listener class, all constructed with
                                                                                                                                                    // this page and the integer 5. The logout listener
                                                                                                                                                    // is app.chat.callback.MultiClickListener, which is
                                                                                                                                                    // a different class from the
                                                                                                                                                    // app.videochat.MultiClickListener used for the
                                                                                                                                                    // language row.
                                                                                                                                                    binding.back.setOnClickListener(new PayClickListener(this, 5));
                                                                                                                                                    binding.feedBack.setOnClickListener(new DialogClickListener(this, 5));
                                                                                                                                                    binding.keepAlive.setOnClickListener(new ClickDispatcher(this, 5));
                                                                                                                                                    binding.logout.setOnClickListener(new MultiClickListener(this, 5));
                                                                                                                                                    // Change listeners are attached only after
                                                                                                                                                    // setChecked has restored the saved states. On a
                                                                                                                                                    // SwitchCompat, setChecked notifies an attached
                                                                                                                                                    // listener when the state changes, so attaching
                                                                                                                                                    // these earlier would fire them for any saved value
                                                                                                                                                    // of true.
                                                                                                                                                    binding.translationSwitcher.setOnCheckedChangeListener(new GoogleTranslateCheckListener(this));
                                                                                                                                                    binding.chatpadTranslationSwitcher.setOnCheckedChangeListener(new ChatpadTranslateCheckListener(this));
                                                                                                                                                    // The language row uses the app.videochat
                                                                                                                                                    // MultiClickListener with the argument 1, unlike the
                                                                                                                                                    // 5 passed to the four click listeners above.
                                                                                                                                                    binding.llLanguage.setOnClickListener(new app.videochat.MultiClickListener(this, 1));
                                                                                                                                                    // The account row gets its own dedicated listener
                                                                                                                                                    // class, which also receives this page.
                                                                                                                                                    binding.itemAccount.setOnClickListener(new DeleteAccountClickListener(this));
                                                                                                                                                    // This return keeps a successful build from falling
                                                                                                                                                    // through to the throw that follows the nested
                                                                                                                                                    // blocks.
                                                                                                                                                    return;
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id then holds that view's ID, and
        // getResourceName turns it into the full package:type/entry name used in the message.
        String resourceName = root.getResources().getResourceName(id);
        // Throwing here means binding stays unset and no listener is attached, so the caller never
        // receives a partly configured page.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
