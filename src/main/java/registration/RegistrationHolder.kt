/*
 * Mutable holder for the registration view, which stays null until the view exists.
 */
package registration

/**
 * What the registration screen keeps between its callbacks: its view, once built.
 */
class RegistrationHolder {
    var view: RegistrationView? = null
}
