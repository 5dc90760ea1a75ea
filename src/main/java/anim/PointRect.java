/*
 * An immutable rectangle given by x, y, width and height, with value equality: two rects are equal
 * exactly when all four ints match, and hashCode mixes the same four fields so equal rects hash
 * alike.
 */
package anim;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.security.SecurityLevelKt;

public final class PointRect {
   public final int x;
   public final int y;
   public final int w;
   public final int h;

   public PointRect(int x, int y, int w, int h) {
      this.x = x;
      this.y = y;
      this.w = w;
      this.h = h;
   }

   @Override
   @NotNull
   public final String toString() {
      // The builder, h and the closing parenthesis go to appendEnd to finish the text.
      return SecurityLevelKt.appendEnd(new StringBuilder("PointRect(x=").append(this.x).append(", y=").append(this.y).append(", w=").append(this.w).append(", h="), this.h, ')');
   }

   @Override
   public final int hashCode() {
      // Folds the fields in base 31: for (1, 2, 3, 4) it is ((1*31+2)*31+3)*31+4 = 31810; int
      // overflow wraps silently.
      return ((this.x * 31 + this.y) * 31 + this.w) * 31 + this.h;
   }

   @Override
   public final boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PointRect)) {
         return false;
      } else {
         PointRect rect = (PointRect) other;
         if (this.x != rect.x) {
            return false;
         } else if (this.y != rect.y) {
            return false;
         } else if (this.w != rect.w) {
            return false;
         } else {
            return this.h == rect.h;
         }
      }
   }
}
