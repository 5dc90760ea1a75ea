/*
 * Binds Friend items to list rows for the friends screen. Each bind may trigger paging near the
 * end of the list, and then shows the presence dot, gender, age, country and level styling. It
 * takes the avatar from a per-user URL cache, or shows a gender default and fetches the profile
 * the first time a user appears. Click listeners read the row position from view tags. The pin
 * button sends the friend to the presenter, whose result later comes back through
 * updateSpecialFollow or a row refresh.
 */
package com.pelrito.meet.biz.im.friends;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.account.PresenceIndicator;
import app.network2.SocialApi;
import app.databinding.ProfileHeaderBinding;
import disposables.DisposableContainer;
import app.friends.GroupPlayClickListener;
import app.friends.AvatarUpdateConsumer;
import app.friends.LiveClickListener;
import functions.RxFunctions;
import app.image.BaseBindingAdapter;
import app.imageload.DrawableHelper;
import app.imageload.GlideRequests;
import app.imageload.ImageOptions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import observers.CallbackObserver;
import io.reactivex.Observable;
import util.FeatureFlags;

import com.lorsavio.meet.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class FriendListAdapter extends BaseBindingAdapter {
    public FriendsListener friendsListener;
    /**
     * Cast to FriendsViewController when used, so it must be that class or null, or binding and
     * clicks throw ClassCastException.
     */
    public FriendActionListener actionListener;
    /**
     * Per-user avatar URLs read three ways by bind: a missing key means no fetch has been made, an
     * empty value means the user has no avatar, and a non-empty value is loaded directly.
     */
    public HashMap<String, String> avatarUrls = new HashMap<>();
    /**
     * Holds the profile-fetch subscriptions started in bind so they can be disposed together.
     */
    public DisposableContainer disposables = new DisposableContainer();

    public FriendListAdapter(@NotNull Context context, @NotNull ArrayList followingList) {
        super(context, followingList);
    }

    @Override
    public final int getLayoutId() {
        return R.layout._item_friend;
    }

    @Override
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        // inflateBinding inflates the layout from getLayoutId, and the cast assumes it yields a
        // ProfileHeaderBinding.
        ProfileHeaderBinding p = (ProfileHeaderBinding) inflateBinding(viewGroup);
         return new FriendViewHolder(p.getRoot(), p);
    }

    public interface FriendActionListener {
    }

    public interface FriendsListener {
    }


    /**
     * Linear scan that stops at the first friend with this userId and redraws only that row; a
     * null or empty list or an unknown id changes nothing.
     */
    public final void updateSpecialFollow(String userId, boolean isSpecial) {
        ArrayList<Friend> items = getItems();
        if (items != null && items.size() > 0) {
            for(int i = 0; i < items.size(); ++i) {
                Friend friend = (Friend)items.get(i);
                if (TextUtils.equals(friend.getUserId(), userId)) {
                    friend.setSpecialFollow(isSpecial);
                    this.notifyItemChanged(i);
                    break;
                }
            }
        }
    }
    /**
     * Binds one Friend row. Being an inner class, it reads the adapter's listener, URL cache and
     * disposables directly.
     */
    public final class FriendViewHolder extends BaseBindingViewHolder {
        public static final int TYPE_ITEM = 0;
        public ProfileHeaderBinding binding3;
        public FriendViewHolder(@NotNull View view, ProfileHeaderBinding binding) {
            super(view, binding);
            binding3 = binding;
        }

        /** The adapter this row belongs to. */
        public FriendListAdapter getAdapter() {
            return FriendListAdapter.this;
        }

        @Override
        public final void bind(@NotNull Context context, int position, int itemCount, Object t) {
            Friend item =  (Friend)t;
            FriendActionListener listener = actionListener;
            String userId;
            if (listener != null) {
                FriendsViewController v = (FriendsViewController)listener;

                // Start loading the next page six items before the end of the list.
                if (position == itemCount -  6) {
                    // For example, with 20 items, binding position 14 triggers this; a list of
                    // fewer than six items never matches. Setting the flag makes the refresh
                    // layout's own load-more request end at once instead of calling loadMore
                    // again.
                    v.loadMoreTriggered = true;
                    v.presenter.loadMore();
                }
            }

            // A fresh indicator on each bind turns the status string into dotDrawable.
            PresenceIndicator badge = new PresenceIndicator();
            badge.setStatus(item.getOnlineStatus());
            binding3.avatarBadge.setImageResource(badge.dotDrawable);

            userId = item.getUserId();
            // Unboxing throws if gender is null. A value of 1 picks the male defaults below, and
            // anything else picks the female ones.
            int gender = item.getGender().intValue();

            // First sight of this user: show the gender default now and fetch the profile. The
            // result handler receives the adapter, the id and this position.
            if (!avatarUrls.containsKey(userId)) {
                if (gender == 1) {
                    binding3.avatarImage.setImageDrawable(DrawableHelper.loadDrawable("_match_headimg_male_default.png"));
                } else {
                    binding3.avatarImage.setImageDrawable(DrawableHelper.loadDrawable("_match_headimg_female_default.png"));
                }
                DisposableContainer container = disposables;
                // Observed on the main thread, so the result handler runs there.
                Observable observable = SocialApi.getUserInfo(userId).observeOn(AndroidSchedulers.mainThread());
                AvatarUpdateConsumer onNext = new AvatarUpdateConsumer(FriendListAdapter.this, userId, position);
                // A failed profile fetch leaves the default avatar.
                io.reactivex.functions.Consumer<Throwable> onError = Throwable::printStackTrace;
                RxFunctions.EmptyAction onComplete = RxFunctions.EMPTY_ACTION;
                RxFunctions.EmptyConsumer onSubscribe = RxFunctions.EMPTY_CONSUMER;
                CallbackObserver observer = new CallbackObserver<>(onNext, onError, onComplete, onSubscribe);
                 observable.subscribe(observer);
                 // Added to the container so that clearing or disposing it cancels fetches still
                 // in flight.
                 container.add(observer);

            } else if (TextUtils.isEmpty((CharSequence)avatarUrls.get(userId))) {
                if (gender == 1) {
                    binding3.avatarImage.setImageDrawable(DrawableHelper.loadDrawable("_match_headimg_male_default.png"));
                } else {
                    binding3.avatarImage.setImageDrawable(DrawableHelper.loadDrawable("_match_headimg_female_default.png"));
                }
            } else {
                // A cached non-empty URL is loaded into the avatar view with the shared image
                // options.
                GlideRequests.withContext(this.itemView.getContext()).load((String)avatarUrls.get(userId)).apply(ImageOptions.create()).into(binding3.avatarImage);
            }

            // With the flag off, the level icon is hidden and the border removed. With it on,
            // level is unboxed, so it must be non-null, and only a level above 0 gets the icon and
            // the first border color.
            if (FeatureFlags.isLevelEnabled()) {
                if (item.getLevel().intValue() > 0) {
                    binding3.avatarImage.setBorderColor(context.getColor(R.color.color_Mg63Ts));
                    binding3.levelIcon.setVisibility(View.VISIBLE);
                } else {
                    binding3.avatarImage.setBorderColor(context.getColor(R.color.color_Rk2BoF));
                    binding3.levelIcon.setVisibility(View.GONE);
                }
            } else {
                binding3.avatarImage.setBorderWidth(0.0F);
                binding3.levelIcon.setVisibility(View.GONE);
            }
            binding3.nicknameText.setText(item.getNickname());
            if (item.getGender().intValue() == 1) {
                binding3.genderIcon.setImageDrawable(DrawableHelper.loadDrawable("_male_white.png"));
                binding3.genderLayout.setBackgroundResource(R.drawable._male_tag_bg);
            } else {
                binding3.genderIcon.setImageDrawable(DrawableHelper.loadDrawable("_female_white.png"));
                binding3.genderLayout.setBackgroundResource(R.drawable._female_tag_bg);
            }
            binding3.ageText.setText(String.valueOf(item.getAge()));
            binding3.countryText.setText(item.getCountry());
            DrawableHelper.loadIntoView(binding3.locationIcon, "_dizhi.png");
            // The click handlers read the position back from these tags, so every rebind refreshes
            // them.
            binding3.rootLayout.setTag(position);
            binding3.avatarImage.setTag(position);
            binding3.restoreFrame.setTag(position);
            binding3.rootLayout.setOnClickListener(new LiveClickListener(this, 0));
            binding3.avatarImage.setOnClickListener(new GroupPlayClickListener(this, 0));
            // The pin button toggles the friend's special follow through the presenter.
            binding3.restoreFrame.setOnClickListener(v -> {
                Object tag = v.getTag();
                // The click may arrive while no listener is set, hence the check. The item is
                // looked up again by position when the click happens.
                if (tag != null && actionListener != null) {
                    int at = (Integer) tag;
                    ((FriendsViewController) actionListener).presenter.updateFriendAt(at, (Friend) getItem(at));
                }
            });

        }
    }
}
