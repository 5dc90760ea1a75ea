/*
 * Declares view callbacks for load start and end, errors, dismissal, and checking or choosing an
 * animation config.
 */
package app.pay.contract;

import org.jetbrains.annotations.NotNull;

import anim.AnimConfig;

public interface PayView {
    void onLoadStart();

    void onLoadEnd();

    void showError(int i, String str);

    void onDismiss();

    boolean canHandle(@NotNull AnimConfig animConfig);

    void onChannelSelected(int i, AnimConfig animConfig);
}
