/*
 * Runs ResourceDownloadManager.download against a local MockWebServer, which answers each enqueued
 * body once, and captures the callback's outcome in an AtomicReference: the File on success, the
 * string "error" on failure. The answer comes asynchronously, so await idles the main looper in a
 * loop until a result appears; one test also requires the success callback on the main looper. The
 * cases cover a matching MD5, no MD5, a wrong MD5 that must leave no file, and a blank URL that
 * fails before any request.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import app.common.AppContextHolder;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Resource downloads: a file is fetched into its place and checked against its MD5. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the plain application: App's start-up is not what this tests
public class ResourceDownloadManagerTest {

    // an MD5 that neither body below has
    private static final String MD5 = "5cb4a9b2c95d23ad1a0a4e2d0e0b8d4b";

    /**
     * Each test instance gets its own server, started in setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Set before each test, since the tests build their target files from its cache dir.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Waits (running the main looper) until the callback has answered. */
    private static void await(AtomicReference<Object> result) throws InterruptedException {
        // Gives up after 10 seconds, returning with the reference still null so the test's
        // assertion fails.
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            // Each pass runs callbacks queued on the main looper, then sleeps 20 ms to let the
            // download thread progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static FileDownloadCallback into(AtomicReference<Object> result) {
        return new FileDownloadCallback() {
            @Override
            public void onSuccess(File file) {
                result.set(file);
            }

            @Override
            public void onError() {
                result.set("error");
            }
        };
    }

    /**
     * Formats each digest byte as two lowercase hex digits, so 0x0a becomes "0a"; computed from
     * the exact text the server sends, so it matches the downloaded body.
     */
    private static String md5(String text) throws Exception {
        byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    @Test
    public void aDownloadLandsInItsTargetFile() throws Exception {
        server.enqueue(new MockResponse().setBody("gift-animation"));
        File target = new File(AppContextHolder.context.getCacheDir(), "gift.svga");
        AtomicReference<Object> result = new AtomicReference<>();

        ResourceDownloadManager.INSTANCE.download(server.url("/gift.svga").toString(), md5("gift-animation"), target, into(result));
        await(result);

        // Paths are compared because the callback may hand back a different File object for the
        // same place.
        assertEquals(target.getAbsolutePath(), ((File) result.get()).getAbsolutePath());
        assertEquals("gift-animation", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aDownloadIsAnsweredOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("gift-video"));
        File target = new File(AppContextHolder.context.getCacheDir(), "gift.mp4");
        AtomicReference<Object> result = new AtomicReference<>();

        // a gift's video starts playing on its view from onSuccess
        ResourceDownloadManager.INSTANCE.download(server.url("/gift.mp4").toString(), null, target, new FileDownloadCallback() {
            @Override
            public void onSuccess(File file) {
                // The file is recorded only when the callback runs on the main looper; otherwise a
                // message is stored that fails the equality check below.
                result.set(Looper.myLooper() == Looper.getMainLooper() ? file : "off the main thread");
            }

            @Override
            public void onError() {
                result.set("error");
            }
        });
        await(result);

        // File.equals compares paths, so this passes for the target's path delivered on the main
        // thread.
        assertEquals(target, result.get());
    }

    @Test
    public void aFileWithTheWrongMd5IsRefused() throws Exception {
        server.enqueue(new MockResponse().setBody("something else"));
        File target = new File(AppContextHolder.context.getCacheDir(), "other.svga");
        AtomicReference<Object> result = new AtomicReference<>();

        ResourceDownloadManager.INSTANCE.download(server.url("/other.svga").toString(), MD5, target, into(result));
        await(result);

        assertEquals("error", result.get());
        // A refused download must leave nothing at the target path.
        assertFalse(target.exists());
    }

    @Test
    public void anEmptyUrlFailsAtOnce() {
        AtomicReference<Object> result = new AtomicReference<>();
        // A whitespace-only URL counts as empty and the callback answers before download returns,
        // so no await is needed and the null target is never touched.
        ResourceDownloadManager.INSTANCE.download("  ", null, null, into(result));
        assertTrue("error".equals(result.get()));
    }
}
