package app.invite.link;

/**
 * The view side of the link recharge dialog, as RechargeLinkPresenter holds it; the presenter's
 * callbacks reach it as a RechargeView.
 */
public interface RechargeLinkView {
}
