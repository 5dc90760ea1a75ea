/*
 * Holds two mutable references, a GuardiansController and a GuardianPresenter, with no behaviour
 * of its own.
 */
package holder;

import guardian.GuardianPresenter;
import guardian.GuardiansController;

public final class ServiceHolder {
    public GuardiansController primaryService;
    public GuardianPresenter secondaryService;
}
