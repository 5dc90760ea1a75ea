/*
 * Holds the settings of one animation: frame count and rate, the frame size and the full video
 * size, orientation, and where the alpha and RGB parts sit as rectangles. All fields are public
 * and mutable, and toString prints most of them for logs.
 */
package anim;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class AnimConfig {
   public int totalFrames;
   public int width;
   public int height;
   public int videoWidth;
   public int videoHeight;
   public int fps;
   @Nullable
   public JSONObject extraJson;
   @NotNull
   public PointRect alphaPointRect = new PointRect(0, 0, 0, 0);
   @NotNull
   public PointRect rgbPointRect = new PointRect(0, 0, 0, 0);
   public boolean isMix;
   public boolean isDefaultConfig;
   public int v = 1;
   public int orientation;

   @Override
   @NotNull
   public final String toString() {
      // The version shown is the literal 2 whatever v holds, and extraJson and v are left out of
      // the text.
      return new StringBuilder("AnimConfig(version=").append(2).append(", totalFrames=").append(this.totalFrames).append(", width=").append(this.width).append(", height=").append(this.height).append(", videoWidth=").append(this.videoWidth).append(", videoHeight=").append(this.videoHeight).append(", orien=").append(this.orientation).append(", fps=").append(this.fps).append(", isMix=").append(this.isMix).append(", alphaPointRect=").append(this.alphaPointRect).append(", rgbPointRect=").append(this.rgbPointRect).append(", isDefaultConfig=").append(this.isDefaultConfig).append(')').toString();
   }
}
