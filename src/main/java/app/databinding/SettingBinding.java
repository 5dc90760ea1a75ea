/*
 * Bundles the settings screen's views into one object. The constructor takes every view the caller
 * has already found and stores each under its layout name. It then stores several of the same
 * instances again under second names. Because those second names hold the same objects, anything
 * done through one name is seen through all of them, whether a listener, a checked state or a
 * visibility change. Only nationText is searched for here, under rootView, and getRoot hands back
 * the LinearLayout passed in.
 */
package app.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorsavio.meet.R;

/**
 * Views of R.layout._activity_setting. SettingPage looks each view up and hands them in; the
 * names the settings screen and the not-disturb presenter use for the same views are kept as
 * second names, and the few views SettingPage does not hand in are found by id.
 */
public final class SettingBinding implements ViewBinding {
    /**
     * The screen's top-level layout, and the only view this class searches, for nationText.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout back;
    @NonNull
    public final Button btnCopy;
    @NonNull
    public final TextView buildDate;
    /**
     * Same object as callSwitch and googleTranslateSwitch, so a checked-change listener set
     * through any of the three names replaces the one set through the others.
     */
    @NonNull
    public final SwitchCompat callNoDisturbSwitcher;
    @NonNull
    public final SwitchCompat chatpadTranslationSwitcher;
    @NonNull
    public final RelativeLayout feedBack;
    /**
     * Same object as imSwitch and chatpadTranslateSwitch; toggling it through any of those names
     * toggles it for all of them.
     */
    @NonNull
    public final SwitchCompat imNoDisturbSwitcher;
    @NonNull
    public final LinearLayout itemAccount;
    /**
     * Also held as googleTranslateLayout and chatpadTranslateItem, so hiding it through either of
     * those names hides this row.
     */
    @NonNull
    public final RelativeLayout itemCallNoDisturb;
    @NonNull
    public final RelativeLayout itemChatpadTranslationSwitcher;
    /**
     * Also held as googleTranslateItem and chatpadTranslateLayout; the two alias pairs point at
     * the two rows in crossed order.
     */
    @NonNull
    public final RelativeLayout itemImNoDisturb;
    @NonNull
    public final ImageView ivFeedBackArrow;
    @NonNull
    public final ImageView ivKeepAliveArrow;
    @NonNull
    public final RelativeLayout keepAlive;
    @NonNull
    public final LinearLayout llLanguage;
    @NonNull
    public final LinearLayout llUserId;
    @NonNull
    public final TextView logout;
    @NonNull
    public final TextView subtitleUninstallationWarn;
    @NonNull
    public final ConstraintLayout title;
    @NonNull
    public final TextView titleCallNodisturb;
    @NonNull
    public final TextView titleChatpadTranslation;
    @NonNull
    public final TextView titleClearPersonalData;
    @NonNull
    public final TextView titleFeedback;
    @NonNull
    public final TextView titleImNodisturb;
    @NonNull
    public final TextView titleKeepAlive;
    @NonNull
    public final TextView titleTranslation;
    @NonNull
    public final AppCompatTextView titleTv;
    @NonNull
    public final SwitchCompat translationSwitcher;
    @NonNull
    public final AppCompatTextView tvAccountTitle;
    @NonNull
    public final AppCompatTextView tvEditLanguage;
    @NonNull
    public final AppCompatTextView tvLanguageTitle;
    @NonNull
    public final TextView userId;

    /** The no-disturb switches under the presenter's names. */
    @NonNull
    public final SwitchCompat callSwitch;
    @NonNull
    public final SwitchCompat imSwitch;
    /**
     * The not-disturb rows and switches under the settings screen's and presenter's names: the
     * "google" row and switch set call not-disturb (the "google" item is the message row the
     * strategy shows), the "chatpad" ones message not-disturb. The translation switches are
     * SettingPage's own (translationSwitcher, chatpadTranslationSwitcher).
     */
    @NonNull
    public final RelativeLayout googleTranslateLayout;
    @NonNull
    public final RelativeLayout googleTranslateItem;
    /**
     * Its checked state always equals callSwitch.isChecked(), because there is only one switch
     * behind both names.
     */
    @NonNull
    public final SwitchCompat googleTranslateSwitch;
    @NonNull
    public final RelativeLayout chatpadTranslateLayout;
    @NonNull
    public final RelativeLayout chatpadTranslateItem;
    @NonNull
    public final SwitchCompat chatpadTranslateSwitch;
    /** Shows the chosen country. */
    @NonNull
    public final TextView nationText;

    /**
     * Arguments are positional and many share a type, so a caller that swaps two SwitchCompat or
     * RelativeLayout arguments still compiles but binds the wrong views and their aliases.
     */
    public SettingBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout back,
            @NonNull Button btnCopy,
            @NonNull TextView buildDate,
            @NonNull SwitchCompat callNoDisturbSwitcher,
            @NonNull SwitchCompat chatpadTranslationSwitcher,
            @NonNull RelativeLayout feedBack,
            @NonNull SwitchCompat imNoDisturbSwitcher,
            @NonNull LinearLayout itemAccount,
            @NonNull RelativeLayout itemCallNoDisturb,
            @NonNull RelativeLayout itemChatpadTranslationSwitcher,
            @NonNull RelativeLayout itemImNoDisturb,
            @NonNull ImageView ivFeedBackArrow,
            @NonNull ImageView ivKeepAliveArrow,
            @NonNull RelativeLayout keepAlive,
            @NonNull LinearLayout llLanguage,
            @NonNull LinearLayout llUserId,
            @NonNull TextView logout,
            @NonNull TextView subtitleUninstallationWarn,
            @NonNull ConstraintLayout title,
            @NonNull TextView titleCallNodisturb,
            @NonNull TextView titleChatpadTranslation,
            @NonNull TextView titleClearPersonalData,
            @NonNull TextView titleFeedback,
            @NonNull TextView titleImNodisturb,
            @NonNull TextView titleKeepAlive,
            @NonNull TextView titleTranslation,
            @NonNull AppCompatTextView titleTv,
            @NonNull SwitchCompat translationSwitcher,
            @NonNull AppCompatTextView tvAccountTitle,
            @NonNull AppCompatTextView tvEditLanguage,
            @NonNull AppCompatTextView tvLanguageTitle,
            @NonNull TextView userId) {
        // The fields are final and set only here, so the binding always points at the views it was
        // built with.
        this.rootView = rootView;
        this.back = back;
        this.btnCopy = btnCopy;
        this.buildDate = buildDate;
        this.callNoDisturbSwitcher = callNoDisturbSwitcher;
        this.chatpadTranslationSwitcher = chatpadTranslationSwitcher;
        this.feedBack = feedBack;
        this.imNoDisturbSwitcher = imNoDisturbSwitcher;
        this.itemAccount = itemAccount;
        this.itemCallNoDisturb = itemCallNoDisturb;
        this.itemChatpadTranslationSwitcher = itemChatpadTranslationSwitcher;
        this.itemImNoDisturb = itemImNoDisturb;
        this.ivFeedBackArrow = ivFeedBackArrow;
        this.ivKeepAliveArrow = ivKeepAliveArrow;
        this.keepAlive = keepAlive;
        this.llLanguage = llLanguage;
        this.llUserId = llUserId;
        this.logout = logout;
        this.subtitleUninstallationWarn = subtitleUninstallationWarn;
        this.title = title;
        this.titleCallNodisturb = titleCallNodisturb;
        this.titleChatpadTranslation = titleChatpadTranslation;
        this.titleClearPersonalData = titleClearPersonalData;
        this.titleFeedback = titleFeedback;
        this.titleImNodisturb = titleImNodisturb;
        this.titleKeepAlive = titleKeepAlive;
        this.titleTranslation = titleTranslation;
        this.titleTv = titleTv;
        this.translationSwitcher = translationSwitcher;
        this.tvAccountTitle = tvAccountTitle;
        this.tvEditLanguage = tvEditLanguage;
        this.tvLanguageTitle = tvLanguageTitle;
        this.userId = userId;
        // The aliases are copied from the parameters rather than the fields, but both hold the
        // same references, so their place after the assignments above does not matter.
        this.callSwitch = callNoDisturbSwitcher;
        this.imSwitch = imNoDisturbSwitcher;
        // Traced through: googleTranslateLayout and chatpadTranslateItem both end up as
        // itemCallNoDisturb, and googleTranslateItem and chatpadTranslateLayout both end up as
        // itemImNoDisturb.
        this.googleTranslateLayout = itemCallNoDisturb;
        this.googleTranslateItem = itemImNoDisturb;
        this.googleTranslateSwitch = callNoDisturbSwitcher;
        this.chatpadTranslateLayout = itemImNoDisturb;
        this.chatpadTranslateItem = itemCallNoDisturb;
        this.chatpadTranslateSwitch = imNoDisturbSwitcher;
        // Looked up once, here, so nation_text must already be inside rootView's tree when the
        // binding is built; later changes to the tree are not picked up.
        this.nationText = rootView.findViewById(R.id.nation_text);
    }

    /**
     * Returns the same LinearLayout as the public rootView field.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
