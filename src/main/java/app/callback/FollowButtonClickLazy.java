/*
 * A zero-argument Kotlin function object that produces the click listener for a follow button.
 */
package app.callback;

import android.view.View;

import app.chat3.ActionClickListener;
import kotlin.jvm.internal.Lambda;

import com.pelrito.meet.biz.live.widget.FollowButton;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class FollowButtonClickLazy extends Lambda<View.OnClickListener> implements Function0<View.OnClickListener> {
    public final FollowButton followButton;

    @Override
    @NotNull
    public final View.OnClickListener invoke() {
        // Each call builds a new ActionClickListener for this button with the constant 3 as its
        // second argument, so callers get a distinct instance every time.
        return new ActionClickListener(followButton, 3);
    }

    public FollowButtonClickLazy(FollowButton followButton) {
        super(0);
        this.followButton = followButton;
    }
}
