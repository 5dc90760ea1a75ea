/*
 * Animation listener that overrides nothing, passed to the floating coin icon's slide-in in
 * RechargeView.
 */
package app.invite.link;

import app.common.AnimationUtil;

public final class FadeListener extends AnimationUtil.AnimationListenerAdapter {}
