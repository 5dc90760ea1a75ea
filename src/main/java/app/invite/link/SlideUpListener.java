/*
 * Animation listener that overrides nothing, passed to the bottom panel's slide-in in
 * RechargeView.
 */
package app.invite.link;

import app.common.AnimationUtil;

public final class SlideUpListener extends AnimationUtil.AnimationListenerAdapter {}
