/*
 * Animates the preview image back to its place inside the MagicalView. A 250 ms transition
 * combining bounds, transform and image-transform changes is started first on the parent of w.
 * Because it starts first, the size, translation and margin changes made later in this same pass
 * are animated rather than applied at once. The method ends by calling b(true).
 */
package app.magical;

import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.magical.ViewParams;

import holder.PreviewHolder;

import preview.MediaPreviewPresenter;
import preview.PreviewMagicalCallback;

public final class TransitionRunnable implements Runnable {
    public final MagicalView magicalView;

    @Override
    public final void run() {
        TransitionManager.beginDelayedTransition((ViewGroup) this.magicalView.w.getParent(), new TransitionSet().setDuration(250).addTransition(new ChangeBounds()).addTransition(new ChangeTransform()).addTransition(new ChangeImageTransform()));
        MediaPreviewPresenter mediaPreviewPresenter = ((PreviewMagicalCallback) this.magicalView.D).presenter;
        int position;
        // With showCamera on, the index is shifted by one, so currentPosition 2 looks up the
        // ViewParams for 3.
        if (mediaPreviewPresenter.showCamera) {
            position = mediaPreviewPresenter.currentPosition + 1;
        } else {
            position = mediaPreviewPresenter.currentPosition;
        }
        ViewParams viewParams = DetailViewModel.getViewParams(position);
        if (viewParams != null) {
            // The image is resized only when ViewParams exist and the pager's current item has a
            // holder; it then takes its width from c and its height from d, with CENTER_CROP
            // scaling.
            PreviewHolder holder = mediaPreviewPresenter.adapter.getHolder(mediaPreviewPresenter.viewPager.getCurrentItem());
            if (holder != null) {
                holder.imageView.getLayoutParams().width = viewParams.c;
                holder.imageView.getLayoutParams().height = viewParams.d;
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        this.magicalView.w.setTranslationX(0.0f);
        this.magicalView.w.setTranslationY(0.0f);
        // The holder y gets width e, height d and top margin c, and each of its setters reapplies
        // the shared params.
        this.magicalView.y.setWidth((float) this.magicalView.e);
        this.magicalView.y.setHeight((float) this.magicalView.d);
        this.magicalView.y.setTopMargin(this.magicalView.c);
        LayoutParamsHolder paramsHolder = this.magicalView.y;
        // LayoutParamsHolder has no setter for the left margin, so it is written straight into the
        // shared params and reapplied here.
        int leftMargin = this.magicalView.b;
        ViewGroup.MarginLayoutParams marginLayoutParams = paramsHolder.params;
        marginLayoutParams.leftMargin = leftMargin;
        paramsHolder.view.setLayoutParams(marginLayoutParams);
        this.magicalView.b(true);
    }

    public TransitionRunnable(MagicalView magicalView2) {
        this.magicalView = magicalView2;
    }
}
