/*
 * Answers the strategy manager on behalf of the login view model. Success and failure take the
 * same path: terms are marked accepted and the view model is asked to navigate if ready.
 */
package app.follow;

public final class StrategyCallback implements com.pelrito.meet.biz.strategy.StrategyManager.StrategyCallback {
    public final LoginViewModel target;

    public StrategyCallback(LoginViewModel loginviewmodel) {
        target = loginviewmodel;
    }

    @Override
    public final void onFailure() {
        LoginViewModel loginviewmodel = target;
        loginviewmodel.setTermsAccepted(true);
        LoginViewModel.navigateIfReady(loginviewmodel);
    }

    @Override
    public final void onSuccess() {
        LoginViewModel loginviewmodel = target;
        loginviewmodel.setTermsAccepted(true);
        LoginViewModel.navigateIfReady(loginviewmodel);
    }
}
