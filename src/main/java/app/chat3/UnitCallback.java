/*
 * A Kotlin no-argument function that returns Unit. Its only side effect is throwing if owner is
 * null.
 */
package app.chat3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitCallback implements Function0 {
	public final ChatPresenter owner;

	@Override
	public final Object invoke() {
		this.owner.getClass();
		return Unit.INSTANCE;
	}

	public UnitCallback(ChatPresenter aOwner) {
		this.owner = aOwner;
	}
}
