/*
 * Contract for a player that takes an AnimConfig, controls playback, resizes and reports its
 * frame.
 */
package anim;

import org.jetbrains.annotations.NotNull;

public interface AnimPlayer2 {
   void setConfig(@NotNull AnimConfig config);

   void start();

   void stop();

   void pause();

   void resume();

   void destroy();

   void resize(int width, int height);

   int getCurrentFrame();
}
