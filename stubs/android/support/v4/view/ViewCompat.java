// Stand-in for the support library's ViewCompat (com.android.support:support-compat), which the served
// BGARefreshLayout 1.1.7 calls; it hands on to the platform's View.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static boolean canScrollVertically(View view, int direction) {
        return view.canScrollVertically(direction);
    }
}
