/*
 * Pairs a target object with the CsAdapter that owns it, typed as a FAQ row click listener whose
 * interface declares no methods.
 */
package app.chat.callback;

public final class ActionBinding implements FaqAdapter.OnItemClickListener {
    public final CsAdapter host;
    public final Object target;

    public ActionBinding(Object target, CsAdapter host) {
        this.target = target;
        this.host = host;
    }
}
