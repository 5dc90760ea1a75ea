/*
 * The task that FastMatchLayout posts to start the ripple animation on poplarView.
 */
package app.fastmatch2;

import app.databinding.UserCardBinding;

public final class FastMatchLayoutTask implements Runnable {

	public final FastMatchLayout owner;

	@Override
	public final void run() {
    UserCardBinding binding = owner.binding;
    binding.poplarView.startRipple();
	}

	public FastMatchLayoutTask(FastMatchLayout view) {
		super();
		this.owner = view;
	}
}
