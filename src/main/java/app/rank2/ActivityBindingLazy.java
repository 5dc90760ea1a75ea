/*
 * Creates, when invoked, a LiveRankView bound to the dialog's view model, packaged as a Kotlin
 * zero-argument function. The returned view forwards lifecycle-owner, view-lookup and activity
 * requests to the dialog. The dialog's view model is read at invoke time, so it must be ready by
 * then.
 */
package app.rank2;

import android.app.Activity;
import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function0;
import live.rank.LiveRankView;
import kotlin.jvm.internal.Lambda;

public final class ActivityBindingLazy extends Lambda<LiveRankView> implements Function0<LiveRankView> {

    public final RankOptionDialog dialog;

    public ActivityBindingLazy(RankOptionDialog dialog) {
        // Arity 0 matches the Function0 interface this lambda implements.
        super(0);
        this.dialog = dialog;
    }

    @Override
    @NotNull
    public final LiveRankView invoke() {
        final var viewModel = dialog.getViewModel();
        return new LiveRankView(viewModel) {
            @Override
            @NotNull
            public final androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
                return dialog.getLifecycleOwner();
            }

            @Override
            public final <T extends View> T findViewById(int id) {
                return dialog.findViewById(id);
            }

            @Override
            @NotNull
            public final Activity getActivity() {
                return dialog.getActivity();
            }
        };
    }
}
