/*
 * Holds the icon and name views of a popup game item and the JoyGameInfoModel they show. A
 * subclass implements setGameInfo; GameInfoBindingImpl stores the model in mGameInfo and schedules
 * a rebind that writes the name. inflate asks DataBindingUtil for the game item layout and returns
 * the binding as this type.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brirotec.android.model.JoyGameInfoModel;

public abstract class GameInfoBinding extends ViewDataBinding {
    public static final int sLayoutId;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameView;
    /**
     * Last model passed to setGameInfo, null until then. The views read it on the next rebind, not
     * at once.
     */
    public JoyGameInfoModel mGameInfo;

    static {
        sLayoutId = 0;
    }

    public GameInfoBinding(Object component, View root, ImageView iconView, TextView nameView) {
        super(component, root, 0);
        this.iconView = iconView;
        this.nameView = nameView;
    }

    /**
     * Callers set the model here rather than writing mGameInfo, so the change is flagged and a
     * rebind is scheduled.
     */
    public abstract void setGameInfo(JoyGameInfoModel GameInfo);

    /** Inflates R.layout.metulive_item_popup_game_item, whose binding class the mapper picks by the root tag. */
    @NonNull
    public static GameInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.lorsavio.meet.R.layout.metulive_item_popup_game_item, parent, attachToParent);
    }
}
