/*
 * Renders an AnchorCardMsg in the chat list as a white rounded card with avatar, nickname and
 * country. newView inflates the layout and stores a view holder in the view's tag, and bindView
 * later reads that tag to fill the row. bindView starts an async profile fetch whose result
 * loadAvatar draws on the main thread. A tap opens the detail page for the card's userId.
 */
package com.pelrito.meet.biz.im.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.entity.UserInfo;
import com.pelrito.meet.biz.im.message.AnchorCardMsg;
import com.pelrito.meet.network.BaseResponse;

import app.network2.SocialApi;

import app.imageload.DrawableHelper;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.provider.IContainerItemProvider;


import app.click2.DetailRouter;

import androidx.annotation.Keep;

@ProviderTag(messageContent = AnchorCardMsg.class)
@Keep
public class AnchorCardProvider extends IContainerItemProvider.MessageProvider<AnchorCardMsg> {
    public AnchorCardProvider() {
    }

    /**
     * Example: nickname "Ann" yields "Recommend Ann to you" for the conversation list preview.
     */
    public Spannable getContentSummary(AnchorCardMsg data) {
        String str = "Recommend " + data.getNickname() +
                     " to you";
        return new SpannableString(str);
    }

    public void onItemClick(View view, int position, AnchorCardMsg content, UIMessage message) {
        String id = content.getUserId();
        DetailRouter.DetailNavigator.openDetail(id);
    }

    /**
     * Expects a view built by newView, because the holder comes from the view's tag.
     */
    public void bindView(View v, int position, AnchorCardMsg content, UIMessage message) {
        final AnchorCardProvider.AnchorCardViewHolder holder =
                (AnchorCardProvider.AnchorCardViewHolder) v.getTag();
        final String userId = content.getUserId();
        // Rows are recycled, so any in-flight fetch for a previous card is cancelled first.
        // Otherwise a late response could paint the wrong avatar.
        if (holder.avatarRequest != null)
            holder.avatarRequest.dispose();
        // Returning here also skips setting the name and country below.
        if (TextUtils.isEmpty(userId))
            return;
        // Fetch the user's profile on the main thread to show the avatar; errors are ignored
        holder.avatarRequest = SocialApi.getUserInfo(userId).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                 .subscribeWith(new io.reactivex.internal.observers.LambdaObserver<>(
                         response -> loadAvatar(holder, response),
                         AnchorCardProvider::ignoreError,
                         io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                         io.reactivex.internal.functions.Functions.emptyConsumer()
                 ));
        holder.nameView.setText(content.getNickname());
        holder.countryView.setText(content.getCountry());
    }

    /**
     * Does nothing when the response, its data or the thumbnail URL is missing or empty, and
     * leaves the current image in place. Otherwise it loads a circle-cropped image, using the
     * default head image as both placeholder and error image.
     */
    public static void loadAvatar(AnchorCardProvider.AnchorCardViewHolder holder, BaseResponse<UserInfo> registerResult) {
        if (registerResult != null) {
            UserInfo info = registerResult.getData();
            if (info != null) {
                if (!TextUtils.isEmpty(info.getAvatarThumbUrl())) {
                    com.bumptech.glide.Glide.with(holder.avatarView.getContext()).load(info.getAvatarThumbUrl()).placeholder(
                            DrawableHelper.loadDrawable("_match_headimg_female_default.png")
                    ).error(
                            DrawableHelper.loadDrawable("_match_headimg_female_default.png")
                    ).apply(app.imageload.ImageOptions.circleOptions()).into(holder.avatarView);
                }
            }
        }
    }

    private static void ignoreError(Throwable throwable) {
    }

    private void initView(View itemView, AnchorCardProvider.AnchorCardViewHolder holder) {
        holder.avatarView = itemView.findViewById(R.id.avatar);
        holder.nameView = itemView.findViewById(io.rong.sight.R.id.name);
        holder.countryView = itemView.findViewById(R.id.country);
    }

    /**
     * The like icon is loaded once here rather than on every bind.
     */
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout._view_anchor_card, null);
        view.setBackground(DrawableHelper.createRoundedDrawable(context, Color.WHITE, 5));
        AnchorCardProvider.AnchorCardViewHolder holder = new AnchorCardProvider.AnchorCardViewHolder();
        ConstraintLayout v = view.findViewById(R.id.root);
        ImageView im = v.findViewById(R.id.like);
        DrawableHelper.loadIntoView(im, "_ic_like1.png");
        initView(view, holder);
        view.setTag(holder);
        return view;
    }

    public static final class AnchorCardViewHolder {
        public AppCompatImageView avatarView;
        public AutoLinkTextView nameView;
        public AutoLinkTextView countryView;
        /**
         * The subscription for the avatar fetch, kept so bindView can dispose it when the row is
         * reused.
         */
        io.reactivex.disposables.Disposable avatarRequest;

        public AnchorCardViewHolder() {
        }


    }
}
