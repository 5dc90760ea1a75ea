/*
 * Store adapter callback that holds a RechargeView so ProductClickListener can reach that view's
 * presenter and context.
 */
package store;

public final class StoreClickAdapter implements StoreAdapter.StoreAdapterCallback {
    public final RechargeView owner;

    public StoreClickAdapter(RechargeView rechargeView) {
        this.owner = rechargeView;
    }
}
