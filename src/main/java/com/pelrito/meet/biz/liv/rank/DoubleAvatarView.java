/*
 * Shows two round avatars that partly overlap inside a fixed-width inner frame: the male avatar
 * sits at the end and the female avatar at the start. Size, border and overlap come from XML
 * attributes or from the field defaults. setAvatars later loads both images with Glide and stores
 * the rank data on the female avatar.
 */
package com.pelrito.meet.biz.liv.rank;

import detail.DetailViewModel;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import styleable.ViewStyleables;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.entity.RankData;

import app.imageload.DrawableHelper;
import de.hdodenhof.circleimageview.CircleImageView;

public class DoubleAvatarView extends FrameLayout {
    public CircleImageView femaleAvatar;
    public CircleImageView maleAvatar;

    /**
     * When an attribute is absent these defaults are used as raw pixels, because
     * getDimensionPixelSize returns the default unconverted.
     */
    public int borderWidth = 2;

    public int borderColor = 0;
    public int avatarSize = 50;

    /**
     * The fraction of one avatar's width that the two avatars share.
     */
    public float overlapRatio = 0.4f;

    public DoubleAvatarView(Context context, AttributeSet passedAttrs) {
        super(context, passedAttrs);

        if (passedAttrs != null) {
            // Attributes are read by index: 0 border colour, 1 border width, 2 overlap ratio, 3
            // avatar size. The array must be recycled after reading.
            final TypedArray passedView = context.obtainStyledAttributes(
                    passedAttrs, ViewStyleables.DoubleAvatarView);
            borderWidth = passedView.getDimensionPixelSize(1, borderWidth);
            borderColor = passedView.getColor(0, borderColor);
            avatarSize = passedView.getDimensionPixelSize(3, avatarSize);
            overlapRatio = passedView.getFloat(2, overlapRatio);

            passedView.recycle();
        }

        femaleAvatar = new CircleImageView(context);
        femaleAvatar.setBorderWidth(borderWidth);
        femaleAvatar.setBorderColor(borderColor);
        femaleAvatar.setImageResource(R.drawable._shape_dot_offline);
        FrameLayout.LayoutParams femaleParams = new FrameLayout.LayoutParams(avatarSize, avatarSize);
        femaleAvatar.setLayoutParams(femaleParams);
        femaleAvatar.setOnClickListener(new DetailViewModel());

        maleAvatar = new CircleImageView(context);
        maleAvatar.setBorderWidth(borderWidth);
        maleAvatar.setBorderColor(borderColor);
        maleAvatar.setImageResource(R.drawable._shape_dot_offline);
        FrameLayout.LayoutParams maleParams = new FrameLayout.LayoutParams(avatarSize, avatarSize);
        maleParams.gravity = Gravity.END;
        maleAvatar.setLayoutParams(maleParams);

        // With the defaults, 50 * 0.4 gives a 20 px overlap and 100 - 20 gives 80 px total. The
        // end-aligned male avatar then spans 30 to 80 and shares 30 to 50 with the female one.
        int overlap = (int) (avatarSize * overlapRatio);
        int totalWidth = avatarSize * 2 - overlap;

        FrameLayout containerLayout = new FrameLayout(context);
        FrameLayout.LayoutParams cParams = new FrameLayout.LayoutParams(totalWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerLayout.setLayoutParams(cParams);
        // The female avatar is added last, so it is drawn over the male one where they overlap.
        containerLayout.addView(maleAvatar);
        containerLayout.addView(femaleAvatar);

        addView(containerLayout);
    }

    /**
     * A null rank item or an empty avatar string leaves that avatar's current image in place.
     * Glide shows the blurred placeholder while an image loads.
     */
    public final void setAvatars(RankData rankLuckyInfo, String avatar) {
        if (rankLuckyInfo != null) {
            com.bumptech.glide.Glide.with(femaleAvatar)
                    .load(rankLuckyInfo.getAvatar())
                    .placeholder(DrawableHelper.loadDrawable("_default_female_avatar_blur.png"))
                    .into(femaleAvatar);
        }
        if (!TextUtils.isEmpty(avatar)) {
            com.bumptech.glide.Glide.with(maleAvatar)
                    .load(avatar)
                    .placeholder(DrawableHelper.loadDrawable("_default_male_avatar_blur.png"))
                    .into(maleAvatar);
        }
        // The tag is set even when the rank item is null, which replaces any earlier tag.
        femaleAvatar.setTag(rankLuckyInfo);
    }
}
