/*
 * FrameLayout with no added behaviour, built only from code.
 */
package app.ui.tips;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class StateLayout extends FrameLayout {

    public StateLayout(@NonNull Context context) {
        super(context);
    }


}
