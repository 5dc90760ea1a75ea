/*
 * A zero-argument Kotlin function object that looks up the R.id.tv_name text view inside the given
 * enter view.
 */
package app.callback;

import android.widget.TextView;

import kotlin.jvm.internal.Lambda;

import com.lorsavio.meet.R;
import com.pelrito.meet.biz.live.widget.HostlessEnterView;

import kotlin.jvm.functions.Function0;

public final class NameViewLazy extends Lambda<TextView> implements Function0<TextView> {
    public final HostlessEnterView hostlessEnterView;

    @Override
    public final TextView invoke() {
        // The lookup runs again on every call, and it returns null if no view with that id exists.
        return hostlessEnterView.findViewById(R.id.tv_name);
    }

    public NameViewLazy(HostlessEnterView hostlessEnterView) {
        super(0);
        this.hostlessEnterView = hostlessEnterView;
    }
}
