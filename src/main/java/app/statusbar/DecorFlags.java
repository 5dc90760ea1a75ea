/*
 * Sets the decor view's system UI layout flags from two transparency switches.
 */
package app.statusbar;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class DecorFlags {
    public static void applyDecorFlags(Activity activity, boolean statusBarTransparent, boolean amoledTransparent){
        // Both true gives LAYOUT_STABLE only; statusBarTransparent false gives LAYOUT_STABLE plus
        // LAYOUT_FULLSCREEN whatever the second value is; true with false leaves the flags
        // unchanged.
        if (statusBarTransparent && amoledTransparent) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if ((!statusBarTransparent && !amoledTransparent) || (!statusBarTransparent && amoledTransparent)) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public static void applyDecorFlagsCompat(Activity activity, boolean statusBarTransparent, boolean amoledTransparent, boolean naviIconLight){
        try{
            // With naviIconLight false every system UI flag is cleared by setting 0; with it true
            // the same table as applyDecorFlags is used, and any exception is ignored.
            if (naviIconLight){
                Window window = activity.getWindow();
                if (statusBarTransparent && amoledTransparent) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else if ((!statusBarTransparent && !amoledTransparent) || (!statusBarTransparent && amoledTransparent)) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }else{
                activity.getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }catch (Exception ignore) { }
    }
}
