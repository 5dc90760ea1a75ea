/*
 * Builds the outgoing call screen by inflating a layout into itself and wiring up its child views.
 * It then offers setters that a presenter uses to fill in the callee's nickname, age, country,
 * gender, VIP status, coin tip and background image. The constructor decides the banner content,
 * the next button's position and whether the message area shows, once, when the view is created.
 * setPresenter must run before the next button is tapped, because the click handler forwards the
 * tap to onNext on the presenter field.
 */
package app.calling;

import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import app.common.AppContextHolder;
import com.lorsavio.meet.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrito.meet.biz.liv.calling.CallingActivity;
import com.pelrito.meet.widget.DpUtils;
import com.pelrito.meet.widget.RollingTextView;
import com.pelrito.meet.widget.ScaledImageLayout;

import app.callcard.CallCardManager;
import app.imageload.DrawableHelper;
import com.bumptech.glide.load.model.GlideUrl;
import app.base.BaseView;
import prefs.Prefs;

public final class CallingView extends FrameLayout implements ReconnectErrorListener {
    public View rootView;
    public FrameLayout backgroundLayout;
    public ScaledImageLayout bgImageView;
    public RoundedImageView avatarView;

    public void setNickName(String nickName) {
        nicknameView.setText(nickName);
    }

    /**
     * A null or empty tip is ignored, so the previous text stays on screen.
     */
    public void setCoinTip(String tip) {
        if (TextUtils.isEmpty(tip)) return;
        coinTipView.setText(tip);
    }

    /**
     * Works like the String overload, keeping any span styling of a non-empty tip.
     */
    public void setCoinTip(Spanned tip) {
        if (TextUtils.isEmpty(tip)) return;
        coinTipView.setText(tip);
    }

    public TextView nicknameView;
    public TextView ageView;
    public AppCompatImageView vipTagView;
    public TextView countryView;
    public TextView msgView;
    public ImageView nextButton;
    public AppCompatImageView genderIcon;
    public View genderRootView;
    public CallingViewContract presenter;
    public TextView coinTipView;

    public CallingView(@NonNull CallingActivity context) {
        super(context);
        // A parent is given and attach defaults to true, so inflate adds the layout's children
        // under this view and returns this view itself; rootView and this are the same object.
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout._activity_calling, this);

        rootView.setBackgroundColor(getResources().getColor(R.color.color_QZE3Ok));

        backgroundLayout = rootView.findViewById(R.id.background);

        // The background image layout is created in code and added to fill the background
        // container, not declared in the layout.
        bgImageView = new ScaledImageLayout(getContext());

        backgroundLayout.addView(bgImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        avatarView = rootView.findViewById(R.id.avatar);
        nicknameView = rootView.findViewById(R.id.nickname);
        ageView = rootView.findViewById(R.id.age);
        vipTagView = rootView.findViewById(R.id.iv_vip_tag);
        countryView = rootView.findViewById(R.id.location);
        nextButton = rootView.findViewById(R.id.next_button);
        nextButton.setOnClickListener(new ClickHandler(CallingView.this));

        genderIcon = rootView.findViewById(R.id.gender_icon);
        genderRootView = rootView.findViewById(R.id.male_female_root);
        coinTipView = rootView.findViewById(R.id.coin_tip);
        freeTypeTipView = rootView.findViewById(R.id.call_free_type_tip);

        View msgLayout = rootView.findViewById(R.id.msg_layout);
        // The message area is only ever made visible here, when the preference is true (it
        // defaults to false); otherwise it keeps the visibility set in the layout.
        final boolean enable = Prefs.getBoolean2(
                AppContextHolder.context,
                "SUGAR_Setting",
                "ENABLE_DEMSG",
                false);
        if (enable) msgLayout.setVisibility(VISIBLE);

        msgView = rootView.findViewById(R.id.msgview);

        connectingView = rootView.findViewById(R.id.iv_connecting);

        // Lift the next button higher on tall screens
        final ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) nextButton.getLayoutParams();
        DisplayMetrics dms = AppContextHolder.context.getResources().getDisplayMetrics();
        // The longer side counts as the height, so the result is the same in either orientation.
        // For example, 2400 px adds 80 dp, 1920 px adds 40 dp and 1280 px adds nothing.
        int screenH = Math.max(dms.widthPixels, dms.heightPixels);
        int offset = 0;
        if (screenH > 2100) {
            offset = DpUtils.dp2px(getContext(), 80);
        } else if (screenH > 1400) {
            offset = DpUtils.dp2px(getContext(), 40);
        }
        // The offset is added to the margin from the layout instead of replacing it.
        lp.bottomMargin += offset;

        final FrameLayout bannerContainer = rootView.findViewById(R.id.carousel_banner_container);

        RollingTextView rollingTextView = new RollingTextView(getContext());

        rollingTextView.setTextColor(getResources().getColor(R.color.color_5KXGSf));
        rollingTextView.setTextSize((int) getResources().getDimension(R.dimen.dimen_3kmlPn_15dp));

        String[] slogans = CallSlogans.callSlogans;

        // Users holding call cards see the call card hint instead of the slogans
        if (CallCardManager.cardCount > 0) {
            slogans = CallSlogans.callCardTips;
        }

        rollingTextView.setData(slogans);
        rollingTextView.restartRotation();

        bannerContainer.addView(rollingTextView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        DrawableHelper.loadIntoView(nextButton, "_call_btn_hangup.png");
        DrawableHelper.loadIntoView((ImageView) rootView.findViewById(R.id.location_icon), "_dizhi.png");
        // parseColor reads #AARRGGBB, so this is black at alpha 0x80, about half opaque, used
        // behind the free-call tip.
        int bgColor = Color.parseColor("#80000000");

        freeTypeTipView.setBackground(DrawableHelper.createRoundedDrawable(getContext(), bgColor, 30));
    }

    public void setBgImageUrl(GlideUrl request) {
        bgImageView.setImageUrl(request);
    }

    public void setBgImageUrl(String url) {
        bgImageView.setImageUrl(url);
    }

    public void setAge(String age) {
        ageView.setText(age);
    }

    public ImageView connectingView;
    public TextView freeTypeTipView;

    /**
     * Any value of zero or below, negatives included, counts as non-VIP: it gets the plain border
     * and the tag is hidden. Any positive value shows the tag and the VIP border.
     */
    public void setVip(int vip) {
        if (vip <= 0) {
            avatarView.setBorderColor(getContext().getColor(R.color.color_Rk2BoF));
            vipTagView.setVisibility(View.GONE);
        } else {
            avatarView.setBorderColor(getContext().getColor(R.color.color_Mg63Ts));
            vipTagView.setVisibility(View.VISIBLE);
        }
    }

    public void setCountry(String country) {
        countryView.setText(country);
    }

    public void setGender(int sex) {
        // Only 1 selects the male icon and background; every other value, including 0 or unknown
        // codes, falls to the female ones.
        if (sex == 1) {
            genderIcon.setImageDrawable(DrawableHelper.loadDrawable("_male_white.png"));
            genderRootView.setBackgroundResource(R.drawable._male_tag_bg);
        } else {
            genderIcon.setImageDrawable(DrawableHelper.loadDrawable("_female_white.png"));
            genderRootView.setBackgroundResource(R.drawable._female_tag_bg);
        }
    }

    @Override
    public void setPresenter(BaseView presenter) {
        // The cast throws ClassCastException if the given BaseView does not also implement
        // CallingViewContract.
        this.presenter = (CallingViewContract) presenter;
    }

    /**
     * Keeps an explicit reference to the view and checks the clicked id, so only the next button
     * reaches onNext.
     */
    private final class ClickHandler implements View.OnClickListener {
        private CallingView view;

        public ClickHandler(CallingView v) {
            this.view = v;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.next_button) {
                this.view.presenter.onNext();
            }
        }
    }

}
