package app.chat3;

import android.view.View;
import android.view.animation.Animation;

import app.common.AnimationUtil;
import app.gift2.GiftModel;

/**
 * End of the conversation's gift panel sliding out: the close is logged under the panel's session
 * id and the panel is hidden, as GiftAnimationEndListener does for the call screen.
 */
public final class PanelAnimationListener extends AnimationUtil.AnimationListenerAdapter {
    public final ConversationController controller;
    public final String sessionId;

    public PanelAnimationListener(ConversationController controller, String sessionId) {
        this.controller = controller;
        this.sessionId = sessionId;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        GiftModel.logClose("im", sessionId);
        controller.updateEntryVisibility(View.GONE);
    }
}
