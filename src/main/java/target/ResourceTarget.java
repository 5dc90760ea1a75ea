/*
 * Adapts Glide's drawable callback to an abstract overload that takes Object and the project's
 * transition type.
 */
package target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * A Glide target for drawables whose subclasses receive the loaded resource together with the
 * project's own transition type (none is applied here, so it is null).
 */
public abstract class ResourceTarget extends CustomTarget<Drawable> {

    /**
     * Subclasses implement this overload; Glide calls the other one.
     */
    public abstract void onResourceReady(@NonNull Object resource, transition.Transition transition);

    @Override
    public void onResourceReady(@NonNull Drawable resource,
                                com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        // The casts pick the abstract overload rather than this method itself. Glide's transition
        // is dropped.
        onResourceReady((Object) resource, (transition.Transition) null);
    }
}
