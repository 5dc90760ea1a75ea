/*
 * Kotlin one-argument function that moves the pager in the owner's binding to the given index,
 * with a smooth scroll.
 */
package app.detail.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PageSelectLambda extends Lambda implements Function1 {
    public final DetailPresenter owner;

    public final void invoke(int index) {
        owner.mBinding.getPager().setCurrentItem(index, true);
    }

    public PageSelectLambda(DetailPresenter owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        // The argument must be a Number; it is truncated to an int, and Unit is returned.
        invoke(((Number) value).intValue());
        return Unit.INSTANCE;
    }
}
