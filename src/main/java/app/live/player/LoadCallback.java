/*
 * Callback contract with a start hook and a stop hook, neither taking arguments.
 */
package app.live.player;

public interface LoadCallback {

    void onStart2();

    void onStop2();
}
