/*
 * Keeps a cache directory under a size limit. A CleanupTask marks one file as freshly used by
 * updating its modification time, then deletes files from that directory in sorted order until the
 * total fits. The limit comes from DefaultFileCache, to which the task casts its outer cache. The
 * executor has a single thread, so tasks submitted to it run one at a time.
 */
package app.filecache;

import app.text.Strings;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FileCache implements CacheStrategy {

  public final ExecutorService executor = Executors.newSingleThreadExecutor();

  public final class CleanupTask implements Callable<Void> {

    public final File file;

    public CleanupTask(File file) {
      this.file = file;
    }

    @Override
    public Void call() throws IOException {
      if (this.file.exists()) {
        long time = System.currentTimeMillis();
        // If setLastModified fails, the time is updated by touching the content instead: an empty
        // file is deleted and recreated, and a non-empty one has its last byte rewritten in place.
        if (!this.file.setLastModified(time)) {
          long length = this.file.length();
          if (length == 0L) {
            // A failure to delete or recreate ends the task with IOException before any trimming.
            if (!this.file.delete() || !this.file.createNewFile()) {
              throw new IOException(Strings.concat("Error recreate zero-size file ", this.file));
            }
          } else {
            // rewrite the last byte so the modification time gets updated
            RandomAccessFile randomAccessFile = new RandomAccessFile(this.file, "rwd");
            long lastOffset = length - 1L;
            randomAccessFile.seek(lastOffset);
            byte b = randomAccessFile.readByte();
            randomAccessFile.seek(lastOffset);
            randomAccessFile.write(b);
            randomAccessFile.close();
          }

          if (this.file.lastModified() < time) {
            Date date = new Date(this.file.lastModified());
            String.format(
                "Last modified date %s is not set for file %s", date, this.file.getAbsolutePath());
          }
        }
      }

      File parentDir = this.file.getParentFile();
      List<File> files = new LinkedList<File>();
      // listFiles returns null when the parent is not a readable directory; the list then stays
      // empty and nothing is deleted.
      File[] dirFiles = parentDir.listFiles();
      if (dirFiles != null) {
        files = Arrays.asList(dirFiles);
        // This sort order decides which files are deleted first.
        Collections.sort(files, new CacheFiles.ByModifiedTime());
      }

      long size = 0L;

      File f;
      for (Object o : files) {
        f = (File) o;
        size += f.length();
      }

      files.size();

      // delete files in sorted order while the directory exceeds the size limit
      for (Object o : files) {
        f = (File) o;
        // For example, with 600 MiB of files against the 512 MiB limit, files are deleted in order
        // until the running total is 512 MiB or less. A failed delete leaves the total unchanged.
        // The file touched above is not excluded.
        if (!(size <= ((DefaultFileCache) FileCache.this).maxCacheSize)) {
          long length1 = f.length();
          if (f.delete()) {
            size -= length1;
          }
          f.toString();
        }
      }

      return null;
    }
  }
}
