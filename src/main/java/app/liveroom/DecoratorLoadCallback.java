/*
 * Reacts to the end of a user decorator list load by asking the room's auditorium widget to rebind
 * its user ids. Success and error take the same path, and the loaded list is never read.
 */
package app.liveroom;

import app.databinding.LiveRoomBaseBinding;

import com.pelrito.meet.biz.live.DecoratorItem;
import com.pelrito.meet.biz.live.widget.AuditoriumWidget;

import java.util.ArrayList;

import app.common.LogBuffer;
import decorator.UserDecoratorManager;
import livestream.LiveStreamRoomView;

public final class DecoratorLoadCallback implements UserDecoratorManager.DecoratorListListener {
    public final LiveRoomPresenter owner;

    @Override
    public final void onError() {
        LogBuffer.Logger2.instance.d("UserLivePatternViewModel", "getUserDecoratorByList onError");
        LiveStreamRoomView roomView = owner.streamRoomView;
        // Each step may be null, for example before the room view or its binding exists. In that
        // case nothing is rebound and the call is a no-op.
        LiveRoomBaseBinding binding = roomView != null ? roomView.getBinding() : null;
        AuditoriumWidget auditorium = binding != null ? binding.auditoriumWidget : null;
        if (auditorium != null) {
            auditorium.bindUserIds();
        }
    }

    @Override
    public final void onSuccess(ArrayList<DecoratorItem> list) {
        LogBuffer.Logger2.instance.d("UserLivePatternViewModel", "getUserDecoratorByList onSuccess");
        LiveStreamRoomView roomView = owner.streamRoomView;
        LiveRoomBaseBinding binding = roomView != null ? roomView.getBinding() : null;
        AuditoriumWidget auditorium = binding != null ? binding.auditoriumWidget : null;
        // Same null-guarded chain as in onError. The list argument is only acknowledged in the log
        // line, not used for binding.
        if (auditorium != null) {
            auditorium.bindUserIds();
        }
    }

    public DecoratorLoadCallback(LiveRoomPresenter presenter) {
        owner = presenter;
    }
}
