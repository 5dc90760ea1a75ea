/*
 * Renames a file in place within its own directory, with a helper that first resolves the old name
 * under the app's files directory.
 */
package app.chat2;

import android.text.TextUtils;

import com.pelrito.meet.App;

import app.paths.PathJoiner;

import java.io.File;
import java.util.Objects;

public final class FileUtils {
   /**
    * Does nothing for a null or missing file, a null or all-whitespace new name, an unchanged
    * name, or a target that already exists, so an existing file is never overwritten.
    */
   public static void renameFile(File file, String newName) {
      if (file == null) {
         return;
      }
      if (!file.exists()) {
         return;
      }
      boolean blank = true;
      if (newName != null) {
         int length = newName.length();
         for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(newName.charAt(i))) {
               blank = false;
               break;
            }
         }
      }
      if (blank) {
         return;
      }
      if (newName.equals(file.getName())) {
         return;
      }
      File target = new File(file.getParent() + File.separator + newName);
      if (!target.exists()) {
         file.renameTo(target);
      }
   }

   /**
    * Acts only when oldName is non-empty and differs from newName. An empty newName still reaches
    * renameFile, which rejects it. Exceptions thrown inside the try are printed and swallowed.
    */
   public static void renameInFilesDir(String oldName, String newName) {
      if (TextUtils.isEmpty(oldName) && TextUtils.isEmpty(newName)) {
      }
      else if (Objects.equals(oldName, newName)) {
      }
      else if (TextUtils.isEmpty(oldName)) {
      }
      else {
         String path = PathJoiner.join(App.instance.getFilesDir().getAbsolutePath() + "/", oldName);
         boolean blank = true;

         try {
            if (path != null) {
               int length = path.length();
               for (int i = 0; i < length; i++) {
                  if (!Character.isWhitespace(path.charAt(i))) {
                     blank = false;
                     break;
                  }
               }
            }

            renameFile(blank ? null : new File(path), newName);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }
}
