// Stand-in for zip4j's ZipFile (net.lingala.zip4j, not served here): reads and extracts plain
// (unencrypted, single-part) zip archives with java.util.zip; password-protected archives are
// refused with a ZipException.
package net.lingala.zip4j;

import net.lingala.zip4j.exception.ZipException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;

public class ZipFile {
    private final File file;
    private Charset charset = StandardCharsets.UTF_8;
    private char[] password;

    public ZipFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public void setCharset(Charset charset) {
        this.charset = charset;
    }

    public void setPassword(char[] password) {
        this.password = password;
    }

    /** Whether the file opens as a zip archive. */
    public boolean isValidZipFile() {
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(file, charset)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** This stand-in reads single-part archives only. */
    public boolean isSplitArchive() {
        return false;
    }

    public List<File> getSplitZipFiles() {
        return Collections.singletonList(file);
    }

    /** Whether the first entry is encrypted (bit 0 of its general purpose flag). */
    public boolean isEncrypted() throws ZipException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] header = new byte[8];
            if (in.read(header) < 8 || header[0] != 'P' || header[1] != 'K') {
                throw new ZipException("not a zip file: " + file);
            }
            return (header[6] & 1) != 0;
        } catch (ZipException e) {
            throw e;
        } catch (IOException e) {
            throw new ZipException(e.getMessage());
        }
    }

    /** Extracts every entry under [destination]; entries that would land outside it are refused. */
    public void extractAll(String destination) throws ZipException {
        if (isEncrypted()) {
            throw new ZipException("encrypted archives can't be read here");
        }
        File root = new File(destination);
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(file, charset)) {
            String rootPath = root.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(root, entry.getName());
                if (!out.getCanonicalPath().startsWith(rootPath)) {
                    throw new ZipException("entry outside the destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        } catch (ZipException e) {
            throw e;
        } catch (IOException e) {
            throw new ZipException(e.getMessage());
        }
    }
}
