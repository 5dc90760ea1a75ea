/*
 * Holds the recharge page for the goods list. The page is kept as a public final field, and
 * nothing else is stored.
 */
package app.invite.link;

/** The goods list's listener on the recharge link page: it holds the page, whose presenter pays. */
public final class RechargeViewListener implements GoodsAdapter.GoodsListener {
    public final RechargeView view;

    public RechargeViewListener(RechargeView view) {
        this.view = view;
    }
}
