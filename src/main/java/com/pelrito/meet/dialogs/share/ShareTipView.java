/*
 * Builds an invite tip banner in code, with a logo on the left, a send icon on the right, and a
 * bold title above smaller content text between them. All four children start INVISIBLE and become
 * visible only when the strategy holds UserInvitationData, whose tips fill the texts and whose
 * click opens GiftPopClickListener. The whole view is GONE when that data is null, and also
 * whenever useLocalWallTags is set. setLayoutParams forces a fixed height of 55dp, whatever height
 * the caller asks for.
 */
package com.pelrito.meet.dialogs.share;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.detail.presenter.GiftPopClickListener;
import app.imageload.DrawableHelper;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.entity.UserInvitationData;
import com.pelrito.meet.biz.strategy.StrategyManager;
import com.pelrito.meet.widget.DpUtils;

public class ShareTipView extends ConstraintLayout {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Field initializers run after the superclass constructor, so getContext() is already valid
     * here.
     */
    public int sidePadding = DpUtils.dpToPx(getContext(), 10f);
    public int iconSize = DpUtils.dpToPx(getContext(), 25f);
    /**
     * Refers to this view itself. Its id is what the children's constraints attach to.
     */
    public ShareTipView selfView = this;
    public AppCompatImageView logoView;
    public AppCompatTextView titleView;
    public AppCompatTextView contentView;
    public AppCompatImageView sendView;

    public ShareTipView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The same 10dp is used for padding on every side and for the text margins beside the
        // icons.
        setPadding(sidePadding, sidePadding, sidePadding, sidePadding);
        setBackground(DrawableHelper.createRoundedDrawable(getContext(), getContext().getColor(R.color.color_2B2B2B), 30));

        // init logo image view
        logoView = new AppCompatImageView(getContext());
        // Each child gets an id from its hash code so that other children's constraints can
        // reference it.
        logoView.setId(logoView.hashCode());
        ConstraintLayout.LayoutParams imageLayoutParams = new ConstraintLayout.LayoutParams(iconSize, iconSize);
        imageLayoutParams.topToTop = selfView.getId();
        imageLayoutParams.bottomToBottom = selfView.getId();
        imageLayoutParams.startToStart = selfView.getId();
        logoView.setLayoutParams(imageLayoutParams);
        logoView.setImageDrawable(DrawableHelper.loadDrawable("_ic_share_logo.png"));
        // INVISIBLE keeps the icon in the layout while hiding it until data arrives.
        logoView.setVisibility(View.INVISIBLE);
        addView(logoView);

        // init send image view
        sendView = new AppCompatImageView(getContext());
        sendView.setId(sendView.hashCode());
        ConstraintLayout.LayoutParams sendViewLayoutParams = new ConstraintLayout.LayoutParams(iconSize, iconSize);
        sendViewLayoutParams.topToTop = selfView.getId();
        sendViewLayoutParams.bottomToBottom = selfView.getId();
        sendViewLayoutParams.endToEnd = selfView.getId();
        sendView.setLayoutParams(sendViewLayoutParams);
        sendView.setImageDrawable(DrawableHelper.loadDrawable("_ic_share_send.png"));
        sendView.setVisibility(View.INVISIBLE);
        addView(sendView);

        // init title view
        titleView = new AppCompatTextView(getContext());
        titleView.setId(titleView.hashCode());
        // A width of 0 means the text stretches between the logo and send constraints rather than
        // wrapping its content.
        ConstraintLayout.LayoutParams textViewLayoutParams = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewLayoutParams.setMarginStart(sidePadding);
        textViewLayoutParams.setMarginEnd(sidePadding);
        textViewLayoutParams.startToEnd = logoView.getId();
        textViewLayoutParams.endToStart = sendView.getId();
        // The title is pinned to the top and the content to the bottom, which stacks them within
        // the fixed height.
        textViewLayoutParams.topToTop = selfView.getId();
        titleView.setLayoutParams(textViewLayoutParams);
        titleView.setTextSize(13);
        titleView.setTextColor(getResources().getColor(R.color.color_d3d3d3));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleView.setVisibility(View.INVISIBLE);
        selfView.addView(titleView);

        // init content view
        contentView = new AppCompatTextView(getContext());
        contentView.setId(contentView.hashCode());
        ConstraintLayout.LayoutParams contentViewLayoutParams = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentViewLayoutParams.setMarginStart(sidePadding);
        contentViewLayoutParams.setMarginEnd(sidePadding);
        contentViewLayoutParams.startToEnd = logoView.getId();
        contentViewLayoutParams.bottomToBottom = selfView.getId();
        contentViewLayoutParams.endToStart = sendView.getId();
        contentView.setLayoutParams(contentViewLayoutParams);
        contentView.setTextSize(11);
        contentView.setTextColor(getResources().getColor(R.color.color_606060));
        contentView.setVisibility(View.INVISIBLE);
        selfView.addView(contentView);

        // set content data
        StrategyManager strategyManager = StrategyManager.Holder.INSTANCE;
        UserInvitationData userData = strategyManager.getStrategy().userInvitation;
        // Without invitation data the whole tip is hidden and no click handler is attached.
        if (userData == null) {
            setVisibility(View.GONE);
        } else {
            logoView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            sendView.setVisibility(View.VISIBLE);
            titleView.setText(userData.getTipsTitle());
            contentView.setText(userData.getTipsContent());
            selfView.setOnClickListener(new GiftPopClickListener(this, 4));
        }

        // This check runs after the data branch, so it hides the view even when invitation data
        // exists.
        if (strategyManager.getStrategy().useLocalWallTags) {
            setVisibility(View.GONE);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The height passed in is overwritten with 55dp on the same params object before it is
        // applied.
        params.height = DpUtils.dpToPx(getContext(), 55f);
        super.setLayoutParams(params);
    }
}
