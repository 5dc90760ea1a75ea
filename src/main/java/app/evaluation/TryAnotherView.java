package app.evaluation;

/**
 * The view side of the "try another" recommendation dialog shown after a call is refused; its
 * presenter (TryAnotherContract) is told about clicks and closing.
 */
public interface TryAnotherView {
}
