/*
 * Builds the incoming-call screen by inflating a layout into this FrameLayout and looking up its
 * child views. It inserts a ScaledImageLayout as a full-size background, raises the hangup and
 * pickup buttons on larger displays and loads button and icon images by asset name. Setter methods
 * then fill in the caller's avatar, name, age, gender, location, VIP state, coin tip and charge
 * tip. The first finished draw and the first touch-down are each reported once to the presenter.
 * setPresenter must run before either event can happen, because both handlers call presenter
 * without a null check.
 */
package app.oncall;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import app.common.AppContextHolder;
import app.gift3.ViewClickListener;
import app.imageload.DrawableHelper;
import app.level.adapter.ClickHandler;
import app.base.BaseView;

import com.bumptech.glide.Glide;
import com.lorsavio.meet.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrito.meet.biz.liv.oncall.mvp.OnCallActivity;
import com.pelrito.meet.widget.DpUtils;
import com.pelrito.meet.widget.ScaledImageLayout;

public final class OnCallViewImpl extends FrameLayout implements OnCallView {

    public View rootView;
    public FrameLayout backgroundContainer;
    public ScaledImageLayout roomBackground;
    public RoundedImageView avatarView;
    public TextView nicknameView;
    public android.widget.TextView  ageView;
    public AppCompatImageView vipTagView;
    public ImageView hangupButton;
    public AppCompatImageView genderIcon;
    public View maleFemaleRoot;
    public TextView locationView;
    public ImageView pickupButton;
    /**
     * Both flags start true and are cleared the first time their event fires, so onFirstDraw and
     * onFirstTouch each reach the presenter at most once per view instance.
     */
    public boolean firstDrawPending = true;
    public boolean touchPending = true;
    public OnCallListener presenter;
    public TextView coinTipView;
    public TextView callFreeTypeTipView;
    public ImageView connectingIcon;

    public OnCallViewImpl(@NonNull OnCallActivity activity) {
        super(activity);

        // With a non-null root, inflate attaches the layout to this view and returns that root, so
        // rootView is this FrameLayout itself rather than the layout's top element.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout._activity_oncall, this);

        rootView.setBackgroundColor(getResources().getColor(R.color.color_QZE3Ok));

        backgroundContainer = rootView.findViewById(R.id.background);
        roomBackground = new ScaledImageLayout(getContext());
        // Width and height of -1 are MATCH_PARENT, so the scaled background fills its container.
        backgroundContainer.addView(roomBackground, -1, -1);

        avatarView = rootView.findViewById(R.id.avatar);
        nicknameView = rootView.findViewById(R.id.nickname);
        ageView = rootView.findViewById(R.id.age);
        vipTagView = rootView.findViewById(R.id.iv_vip_tag);
        locationView = rootView.findViewById(R.id.location);
        hangupButton = rootView.findViewById(R.id.next_button);
        hangupButton.setOnClickListener(new ClickHandler(this, 1));
        pickupButton = rootView.findViewById(R.id.pickup_button);
        pickupButton.setOnClickListener(new ViewClickListener(this, 2));
        genderIcon = rootView.findViewById(R.id.gender_icon);
        maleFemaleRoot = rootView.findViewById(R.id.male_female_root);
        coinTipView = rootView.findViewById(R.id.coin_tip);
        callFreeTypeTipView = rootView.findViewById(R.id.call_free_type_tip);
        connectingIcon = rootView.findViewById(R.id.iv_connecting);

        // These casts need the buttons' parent to give them margin-capable params; any other
        // params type would throw ClassCastException here.
        ViewGroup.MarginLayoutParams hangupLayoutParams = (ViewGroup.MarginLayoutParams) hangupButton.getLayoutParams();
        ViewGroup.MarginLayoutParams pickupLayoutParams = (ViewGroup.MarginLayoutParams) pickupButton.getLayoutParams();

        // lift the call buttons on tall screens
        DisplayMetrics dm = AppContextHolder.context.getResources().getDisplayMetrics();
        // The larger screen dimension is used, so orientation does not matter. For example,
        // 1080x2400 gives 80dp, 720x1280 gives 40dp, and 480x800 keeps 0.
        int margin = 0;
        if (Math.max(dm.widthPixels, dm.heightPixels) > 2000) {
            margin = DpUtils.dpToPx(getContext(), 80f);
        } else if (Math.max(dm.widthPixels, dm.heightPixels) > 1000) {
            margin = DpUtils.dpToPx(getContext(), 40f);
        }

        // The margin is added to the value set in the layout and the params are changed in place.
        // This runs in the constructor, before the first layout pass, so no setLayoutParams call
        // is needed.
        hangupLayoutParams.bottomMargin += margin;
        pickupLayoutParams.bottomMargin += margin;


        DrawableHelper.loadIntoView(hangupButton, "_call_btn_hangup.png");
        DrawableHelper.loadIntoView(pickupButton, "_call_btn_pickup.png");


        ImageView locationIconImageView = rootView.findViewById(R.id.location_icon);
        DrawableHelper.loadIntoView(locationIconImageView, "_dizhi.png");


        callFreeTypeTipView.setBackground(DrawableHelper.createRoundedDrawable(getContext(), Color.parseColor("#80000000"), 30));

    }


    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the presenter is told only after content has actually been
        // drawn.
        super.dispatchDraw(canvas);
        if (firstDrawPending) {
            // The flag is cleared before the callback, so a redraw triggered from onFirstDraw does
            // not report again.
            firstDrawPending = false;
            presenter.onFirstDraw();
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN counts. The event is still passed to super afterwards, so the first tap
        // also reaches the buttons.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchPending) {
                touchPending = false;
                presenter.onFirstTouch();
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    public void setAge(String age) {
        ageView.setText(age);
    }

    /**
     * Loads the caller's avatar, showing the placeholder until it arrives or when the url is empty.
     */
    public void setAvatar(String avatarUrl, Drawable placeholder) {
        // TextUtils.isEmpty also treats null as empty, so a null url is loaded as an empty string
        // instead of being passed as null.
        Glide.with(getContext()).load(TextUtils.isEmpty(avatarUrl) ? "" : avatarUrl)
                .placeholder(placeholder).into(avatarView);
    }

    /**
     * Shows the broadcaster's description of how this call is charged; a colour of 0 keeps the
     * text colour.
     */
    public void setCallCoinFreeTip(String tip, int color) {
        // A null or empty tip returns early and leaves the view's visibility and text as they
        // were, so this method never hides the tip.
        if (TextUtils.isEmpty(tip)) return;
        callFreeTypeTipView.setVisibility(View.VISIBLE);
        callFreeTypeTipView.setText(tip);
        if (color != 0) {
            callFreeTypeTipView.setTextColor(color);
        }
    }

    public void setBgImageUrl(String bgImageUrl) {
        roomBackground.setImageUrl(bgImageUrl);
    }

    public void setCoinTip(String tip) {
        // Null or empty text is ignored and the previous tip stays visible. The Spanned overload
        // below does the same but keeps its styling spans.
        if (TextUtils.isEmpty(tip)) return;
        coinTipView.setText(tip);
    }

    public void setCoinTip(Spanned tip) {
        if (TextUtils.isEmpty(tip)) return;
        coinTipView.setText(tip);
    }

    public void setCoinTipColor(int color) {
        coinTipView.setTextColor(color);
    }

    public void setCountry(String country) {
        locationView.setText(country);
    }

    public void setGender(int gender) {
        // Only 1 selects the male icon and background. Any other value, such as 0 or 2, gets the
        // female ones.
        if (gender == 1) {
            genderIcon.setImageDrawable(DrawableHelper.loadDrawable("_male_white.png"));
            maleFemaleRoot.setBackgroundResource(R.drawable._male_tag_bg);
        } else {
            genderIcon.setImageDrawable(DrawableHelper.loadDrawable("_female_white.png"));
            maleFemaleRoot.setBackgroundResource(R.drawable._female_tag_bg);
        }
    }

    public void setNickName(String nickName) {
        nicknameView.setText(nickName);
    }

    public void setPresenter(BaseView presenter) {
        // Throws ClassCastException if the given BaseView does not also implement OnCallListener.
        this.presenter = (OnCallListener) presenter;
    }

    public void setVip(int officialType) {
        // Zero or any negative value gives the plain border and hides the tag. For example, 1
        // shows the tag with the highlighted border.
        if (officialType <= 0) {
            avatarView.setBorderColor(getContext().getColor(R.color.color_Rk2BoF));
            vipTagView.setVisibility(View.GONE);
        } else {
            avatarView.setBorderColor(getContext().getColor(R.color.color_Mg63Ts));
            vipTagView.setVisibility(View.VISIBLE);
        }
    }
}
