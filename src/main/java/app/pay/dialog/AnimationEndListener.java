/*
 * An AnimationListenerAdapter subclass that adds nothing; PayDialogView passes it to slideIn.
 */
package app.pay.dialog;

import app.common.AnimationUtil;

public final class AnimationEndListener extends AnimationUtil.AnimationListenerAdapter {
}
