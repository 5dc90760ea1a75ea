/*
 * Binds the blocked-user list: each row shows the nickname, age, country and gender styling, and
 * loads its avatar lazily. On the first bind of a broadcaster id the row shows a gender
 * placeholder and starts a user-info request whose AvatarCallback writes the URL into avatarUrls
 * and refreshes the row. Later binds then load the cached URL as a circular image, or keep the
 * placeholder when it is empty, and taps on the row or its unblock label reach the presenter
 * through actionListener.
 */
package block.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.UserDetailItemBinding;
import app.image.BaseBindingAdapter;
import app.imageload.DrawableHelper;
import app.imageload.ImageLoader;
import app.network2.SocialApi;
import strings.StringResources;

import blockedlist.AdapterListener;

import com.pelrito.meet.biz.block.mvp.BlockItem;


import java.util.ArrayList;
import java.util.HashMap;


import org.jetbrains.annotations.NotNull;

public final class BlockedUserAdapter extends BaseBindingAdapter {
    /**
     * Must be an AdapterListener when set, because both click handlers cast it; while it is null,
     * taps do nothing.
     */
    public BlockedUserAdapter.AdapterCallback actionListener;

    /**
     * Maps broadcaster id to thumbnail URL; a key whose value is null or empty means the fetch
     * succeeded without an avatar, so the placeholder stays and no new request is made.
     */
    public HashMap<String, String> avatarUrls = new HashMap<>();

    /**
     * Collects each avatar request's observer so pending requests can be disposed of together.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    @NotNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        UserDetailItemBinding binding = (UserDetailItemBinding) inflateBinding(parent);
        return new BlockedUserAdapter.BlockViewHolder(binding.getRoot(), binding);
    }

    public BlockedUserAdapter(@NotNull Context context, @NotNull ArrayList list) {
        super(context, list);
    }

    @Override public final int getLayoutId() {
        return com.lorsavio.meet.R.layout._item_blocked_list;
    }

    public static interface AdapterCallback {
    }

    public final class BlockViewHolder extends BaseBindingAdapter.BaseBindingViewHolder {
        public UserDetailItemBinding binding;

        @Override public final void bind(@NotNull Context context, int position, int layoutId, Object item) {
            BlockItem data = (BlockItem)item;
            final BlockedUserAdapter adapter = BlockedUserAdapter.this;
            String broadcasterId = data.getBroadcasterId();
            final int gender = data.getGender();
            // No entry yet, either on a first bind or after an earlier failed request: show the
            // placeholder and fetch.
            if (!adapter.avatarUrls.containsKey(broadcasterId)) {
                Drawable placeholder;
                // Gender 1 picks the male asset; any other value, including 0, picks the female
                // one.
                if (gender == 1) {
                    placeholder = DrawableHelper.loadDrawable("_match_headimg_male_default.png");
                } else {
                    placeholder = DrawableHelper.loadDrawable("_match_headimg_female_default.png");
                }
                this.binding.avatarImage.setImageDrawable(placeholder);
                io.reactivex.disposables.CompositeDisposable disposableSet = adapter.disposables;
                // Replies arrive on the main thread because the callback writes the map and
                // notifies the adapter.
                io.reactivex.Observable observable = SocialApi.getUserInfo(broadcasterId).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                // The bound position is captured here, and that index is the one refreshed when
                // the reply arrives.
                AvatarCallback callback = new AvatarCallback(adapter, broadcasterId, position);
                // A failed request only prints its stack trace and stores nothing, so the next
                // bind of this id tries again.
                io.reactivex.functions.Consumer<Throwable> errorConsumer = Throwable::printStackTrace;

                io.reactivex.functions.Action completeAction = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
                io.reactivex.functions.Consumer subscribeConsumer = io.reactivex.internal.functions.Functions.emptyConsumer();
                io.reactivex.internal.observers.LambdaObserver observer = new io.reactivex.internal.observers.LambdaObserver<>(callback, errorConsumer, completeAction, subscribeConsumer);
                observable.subscribe(observer);
                disposableSet.add(observer);
            } else {
                if (TextUtils.isEmpty(adapter.avatarUrls.get(broadcasterId))) {
                    Drawable placeholder;
                    if (gender == 1) {
                        placeholder = DrawableHelper.loadDrawable("_match_headimg_male_default.png");
                    } else {
                        placeholder = DrawableHelper.loadDrawable("_match_headimg_female_default.png");
                    }
                    this.binding.avatarImage.setImageDrawable(placeholder);
                } else {
                    // A cached non-empty URL is loaded with circle options and starts no new
                    // request.
                    ImageLoader.withContext(this.itemView.getContext()).load(adapter.avatarUrls.get(broadcasterId)).apply(app.imageload.ImageOptions.circleOptions()).into(this.binding.avatarImage);
                }
            }

            this.binding.countText.setText(data.getNickName());
            View tagView;
            if (data.getGender() == 1) {
                this.binding.badgeImage.setImageDrawable(DrawableHelper.loadDrawable("_male_white.png"));
                tagView = this.binding.contentLayout;
                tagView.setBackgroundResource(com.lorsavio.meet.R.drawable._male_tag_bg);
            } else {
                this.binding.badgeImage.setImageDrawable(DrawableHelper.loadDrawable("_female_white.png"));
                tagView = this.binding.contentLayout;
                tagView.setBackgroundResource(com.lorsavio.meet.R.drawable._female_tag_bg);
            }

            this.binding.nameText.setText(String.valueOf(data.getAge()));
            this.binding.levelText.setText(data.getRegisterCountry());
            // Tapping the whole row calls the presenter's unblockUser directly with the item at
            // the bound position.
            this.binding.rootLayout.setOnClickListener(v -> {
                BlockedUserAdapter owner = BlockedUserAdapter.this;
                BlockedUserAdapter.AdapterCallback listener = owner.actionListener;
                if (listener != null) {
                    BlockItem clicked = (BlockItem) owner.getItem(position);
                    ((AdapterListener) listener).view.presenter.unblockUser(clicked);
                }
            });
            // Tapping the unblock label calls showUnblockDialog with both the position and the
            // item instead.
            this.binding.titleText.setOnClickListener(v -> {
                BlockedUserAdapter owner = BlockedUserAdapter.this;
                BlockedUserAdapter.AdapterCallback listener = owner.actionListener;
                if (listener != null) {
                    BlockItem clicked = (BlockItem) owner.getItem(position);
                    ((AdapterListener) listener).view.presenter.showUnblockDialog(position, clicked);
                }
            });
            DrawableHelper.loadIntoView(this.binding.arrowImage, "_dizhi.png");
        }

        public BlockViewHolder(@NotNull View view, UserDetailItemBinding binding) {
            super(view, binding);
            this.binding = binding;
            // The label is set once per holder rather than on every bind, since it does not depend
            // on the item.
            binding.titleText.setText(StringResources.getString("unblock"));
        }
    }
}
