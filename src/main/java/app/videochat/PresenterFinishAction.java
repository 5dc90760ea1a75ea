/*
 * A Kotlin no-argument function that holds the call presenter and, when invoked, only returns
 * Unit.INSTANCE.
 */
package app.videochat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PresenterFinishAction implements Function0 {
    public final VideoChatPresenter presenter;

    public PresenterFinishAction(VideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
