/*
 * Decides how the media preview closes once its exit animation ends: it either closes the hosting
 * activity or closes only the preview fragment.
 */
package app.magical;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.magical.MagicalView;

import preview.MediaPreviewPresenter;
import preview.PreviewMagicalCallback;

public final class ExitAnimationEndListener extends AnimatorListenerAdapter {
    public final MagicalView magicalView;

    @Override
    public final void onAnimationEnd(Animator animator) {
        CallActionType callActionType = this.magicalView.D;
        // Nothing happens unless the view's D callback is set; it is cast to
        // PreviewMagicalCallback to reach the MediaPreviewPresenter.
        if (callActionType != null) {
            MediaPreviewPresenter mediaPreviewPresenter = ((PreviewMagicalCallback) callActionType).presenter;
            boolean isSelectorActivity = false;
            if (mediaPreviewPresenter.exitWithActivity) {
                if ((mediaPreviewPresenter.getActivity() instanceof PictureSelectorSupporterActivity) || (mediaPreviewPresenter.getActivity() instanceof PictureSelectorTransparentActivity)) {
                    isSelectorActivity = true;
                }
            }
            // The activity is closed only when all three hold: exitWithActivity is true, the
            // activity is a PictureSelectorSupporterActivity or
            // PictureSelectorTransparentActivity, and canCloseActivity agrees. canCloseActivity is
            // not asked otherwise, and every other case closes the fragment.
            if (isSelectorActivity && mediaPreviewPresenter.canCloseActivity()) {
                mediaPreviewPresenter.closeActivity();
            } else {
                mediaPreviewPresenter.closeFragment();
            }
        }
    }

    public ExitAnimationEndListener(MagicalView magicalView2) {
        this.magicalView = magicalView2;
    }
}
