/*
 * Holds typed references to the views of a room-entry layout. These are the entry and
 * hostless-entry widgets, a game engine view with its chat pad, an avatar card, an SVGA view and
 * an animation view, a tip text, and several frame containers. The class declares no variables and
 * no binding logic, so a subclass supplies the view mapping and the binding methods.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelrito.meet.biz.live.game.GameEnginView;
import com.pelrito.meet.biz.live.game.views.GameRoomChatPadLayerView;
import com.pelrito.meet.biz.live.vapplayer.AnimView;
import com.pelrito.meet.biz.live.widget.EnterItemView;
import com.pelrito.meet.biz.live.widget.HostlessEnterView;

public abstract class EnterRoomBaseBinding extends ViewDataBinding {
    /**
     * Assigned in the static block rather than at its declaration. It is therefore not a
     * compile-time constant, and other classes read it at run time instead of inlining 0.
     */
    public static final int DEFAULT_STATE;
    @NonNull
    public final EnterItemView enterItem;
    @NonNull
    public final FrameLayout enterContainer;
    @NonNull
    public final FrameLayout effectContainer;
    @NonNull
    public final GameEnginView gameEngine;
    @NonNull
    public final GameRoomChatPadLayerView gameChatPad;
    @NonNull
    public final FrameLayout gameContainer;
    @NonNull
    public final HostlessEnterView hostlessEnter;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final RoundedImageView ivAvatar;
    @NonNull
    public final FrameLayout overlayContainer;
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final SVGAImageView svgaView;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final AnimView specialEnter;
    @NonNull
    public final FrameLayout topContainer;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Five parameters are FrameLayout (enterContainer, effectContainer, gameContainer,
     * overlayContainer, topContainer). Swapping two of them at a call site still compiles and
     * stores the wrong container in each field.
     */
    public EnterRoomBaseBinding(Object bindingComponent, View root, EnterItemView enterItem,
            FrameLayout enterContainer, FrameLayout effectContainer, GameEnginView gameEngine,
            GameRoomChatPadLayerView gameChatPad, FrameLayout gameContainer, HostlessEnterView hostlessEnter,
            ImageView ivIcon, RoundedImageView ivAvatar, FrameLayout overlayContainer, CardView cardContainer,
            SVGAImageView svgaView, TextView tvTip, AnimView specialEnter, FrameLayout topContainer) {
        // A local field count of 0 means no observable fields are registered for change tracking.
        super(bindingComponent, root, 0);
        this.enterItem = enterItem;
        this.enterContainer = enterContainer;
        this.effectContainer = effectContainer;
        this.gameEngine = gameEngine;
        this.gameChatPad = gameChatPad;
        this.gameContainer = gameContainer;
        this.hostlessEnter = hostlessEnter;
        this.ivIcon = ivIcon;
        this.ivAvatar = ivAvatar;
        this.overlayContainer = overlayContainer;
        this.cardContainer = cardContainer;
        this.svgaView = svgaView;
        this.tvTip = tvTip;
        this.specialEnter = specialEnter;
        this.topContainer = topContainer;
    }
}
