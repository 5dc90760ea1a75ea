/*
 * Static entry points that get Glide's request manager for an Activity, Context, FragmentActivity
 * or View and cast it to ImageRequestManager. The cast succeeds only when Glide builds
 * ImageRequestManager instances; otherwise each call throws ClassCastException.
 */
package app.imageload;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideRequests {
    @Deprecated
    @NonNull
    public static ImageRequestManager withActivity(@NonNull Activity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

    @NonNull
    public static ImageRequestManager withContext(@NonNull Context context) {
        return (ImageRequestManager) Glide.with(context);
    }

    @NonNull
    public static ImageRequestManager withFragmentActivity(@NonNull FragmentActivity fragmentActivity) {
        return (ImageRequestManager) Glide.with(fragmentActivity);
    }

    @NonNull
    public static ImageRequestManager withView(@NonNull View view) {
        // Glide takes the lifecycle from the fragment or activity hosting the view, so requests
        // follow that host.
        return (ImageRequestManager) Glide.with(view);
    }
}
