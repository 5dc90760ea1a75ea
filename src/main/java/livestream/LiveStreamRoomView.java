/*
 * A FrameLayout that inflates the room layout into itself when constructed and exposes the
 * resulting binding. The room's screen then calls setPresenter once, and from then on the layout
 * expressions and the input bar both talk to the same presenter.
 */
package livestream;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.lorsavio.meet.R;

import app.databinding.LiveRoomBaseBinding;
import app.liveroom.LiveChatPresenter;

/**
 * The widget layer of a live stream room (layout metulive_pattern_live_stream_room): title, audience,
 * pendants and the input bar, bound to the room's presenter so that a typed message is sent by it.
 */
public class LiveStreamRoomView extends FrameLayout {
    public final LiveRoomBaseBinding binding;

    public LiveStreamRoomView(Context context) {
        super(context);
        // Passing attachToRoot as true makes the inflated layout a child of this view, so the view
        // is usable as soon as it is constructed.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.metulive_pattern_live_stream_room, this, true);
    }

    public LiveRoomBaseBinding getBinding() {
        return binding;
    }

    /** Binds the layer to presenter: its expressions and the input bar's send, enter and leave. */
    public void setPresenter(LiveChatPresenter presenter) {
        binding.setPresenter(presenter);
        binding.inputBoxWidget.setListener(presenter);
    }
}
