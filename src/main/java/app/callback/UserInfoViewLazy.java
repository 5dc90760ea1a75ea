/*
 * A zero-argument Kotlin function object that looks up the R.id.group_user_info view, typed as a
 * plain View.
 */
package app.callback;

import android.view.View;

import kotlin.jvm.internal.Lambda;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.widget.HostlessEnterView;

import kotlin.jvm.functions.Function0;

public final class UserInfoViewLazy extends Lambda<View> implements Function0<View> {
    public final HostlessEnterView hostlessEnterView;

    @Override
    public final View invoke() {
        // The lookup runs again on every call, and it returns null if no view with that id exists.
        return hostlessEnterView.findViewById(R.id.group_user_info);
    }

    public UserInfoViewLazy(HostlessEnterView hostlessEnterView) {
        super(0);
        this.hostlessEnterView = hostlessEnterView;
    }
}
