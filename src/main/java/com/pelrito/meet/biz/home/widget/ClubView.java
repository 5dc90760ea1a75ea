/*
 * Composite view that stacks an oval avatar inside a border frame and overlays a club image pinned
 * to the end edge. All children are built in code in the constructor, with sizes from dimension
 * resources. setImage loads a drawable from a URL away from the main thread and then sets it on
 * the avatar on the main thread. Errors from that load go to ClubErrorLogger instead of reaching
 * the caller.
 */
package com.pelrito.meet.biz.home.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lorsavio.meet.R;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;
import source.EventConsumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import functions.RxFunctions;

import observers.CallbackObserver;

import app.imageload.DrawableHelper;
import app.imageload.ImageLoader;

import observable.ObservableCreate;

import plugins.RxCreator;

import schedulers.IoScheduler;

public class ClubView extends FrameLayout {
    public RoundedImageView avatarView;

    /**
     * submit().get() blocks until the load finishes, so subscribeOn moves that wait onto the IO
     * scheduler and observeOn brings the result back to the main thread, where views may be
     * changed. The subscription is not kept, so a second call does not cancel the first, and
     * whichever load finishes last sets the image.
     */
    public void setImage(String url) {
        // 异步加载图片
        Observable<Drawable> stream = RxCreator.assemble(new ObservableCreate<>(new EventConsumer<Drawable>() {
            @Override
            public void subscribe(ObservableCreate.Emitter<Drawable> emitter) throws Exception {
                emitter.onNext((Drawable) (ImageLoader.with(getContext())
                        .asDrawable()
                        .load(url))
                        .submit()
                        .get());
            }
        }))
                .subscribeOn(IoScheduler.instance)
                .observeOn(AndroidSchedulers.mainThread());
        // The second argument, a Throwable consumer, receives load failures such as the exception
        // thrown by get(), so they are logged, not thrown.
        stream.subscribe(new CallbackObserver<>(new Consumer<Drawable>() {
            @Override
            public void accept(Drawable drawable) {
                if (avatarView != null) {
                    avatarView.setImageDrawable(drawable);
                }
            }
        }, new ClubErrorLogger(), RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_CONSUMER));
    }

    public ClubView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);

        // club view with avatar
        ImageView clubFreeImageView = new ImageView(getContext());
        // The club image's width and height come from two separate dimension resources, and END
        // gravity pins it to the end edge of this FrameLayout.
        LayoutParams clubFreeLp = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen_5iTb7O_68dp),
                getResources().getDimensionPixelSize(R.dimen.dimen_zsKxnX_76dp));
        clubFreeLp.gravity = Gravity.END;
        clubFreeImageView.setImageDrawable(DrawableHelper.loadDrawable("_ic_club.png"));
        clubFreeImageView.setLayoutParams(clubFreeLp);

        // avatar
        avatarView = new RoundedImageView(getContext());
        int margin = getResources().getDimensionPixelSize(R.dimen.dimen_eYk5fC_5dp);
        // The avatar fills its parent minus the same margin on all four sides, which leaves a ring
        // where the border image above it shows through.
        LayoutParams avatarViewLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        avatarViewLp.setMargins(margin, margin, margin, margin);
        avatarView.setOval(true);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        avatarView.setLayoutParams(avatarViewLp);

        // club with avatar border
        ImageView clubFreeBorderImageView = new ImageView(getContext());
        LayoutParams clubBorderFreeLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The border is set as a background so it stretches to the full match-parent bounds, not
        // kept at the image's own size.
        clubFreeBorderImageView.setBackground(DrawableHelper.loadDrawable("_ic_club_border.png"));
        clubFreeBorderImageView.setLayoutParams(clubBorderFreeLp);

        FrameLayout clubWithAvatar = new FrameLayout(getContext());
        // The avatar frame is a square from one dimension resource, moved down by the top margin
        // and in from the end by the end margin.
        LayoutParams avatarParentLp = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.dimen_zsKxnX_76dp),
                getResources().getDimensionPixelSize(R.dimen.dimen_zsKxnX_76dp));
        avatarParentLp.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_H1U9VN_27dp);
        avatarParentLp.setMarginEnd(getContext().getResources().getDimensionPixelSize(R.dimen.dimen_OGfvSm_24dp));
        clubWithAvatar.setLayoutParams(avatarParentLp);

        // A FrameLayout draws children in the order they are added, so the border is drawn over
        // the avatar.
        clubWithAvatar.addView(avatarView);
        clubWithAvatar.addView(clubFreeBorderImageView);

        addView(clubWithAvatar);
        // The club image is added last, so it draws on top of the avatar frame.
        addView(clubFreeImageView);
    }
}
