/*
 * Holds the home activity as a plain Context for callbacks that build dialogs from it.
 */
package app.home;

import android.content.Context;

import com.pelrito.meet.biz.home.main.HomeActivity;

public final class HomeContext {

    public final Context context;

    public HomeContext(HomeActivity activity) {
        this.context = activity;
    }

}
