/*
 * Tests the download facade against a loopback HTTP server that serves a 50,000-byte file. Each
 * test enqueues one download and gathers every callback event until a negative status ends it.
 * Before each test, startServer fills the payload, starts the server on a free port and waits on
 * the ThreadUtils worker so the facade exists. url builds addresses from the bound host and port.
 * The last test checks that the facade's setup runs once when it is asked for twice before the
 * worker has made it.
 */
package app.animation.shape;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdDownloadTest {

    private HttpServer server;
    private DownloaderFacade facade;
    private final byte[] apk = new byte[50000];

    @Before
    public void startServer() throws Exception {
        // The bytes cycle through 0..255 (the cast wraps), so a chunk written at the wrong offset
        // changes the file and fails the byte comparison.
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        // Port 0 lets the system pick a free port, which url reads back from the bound address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app.apk", exchange -> {
            // The declared length equals the body, so the client knows the total size while it
            // reads.
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        DownloaderFacade.getInstance(RuntimeEnvironment.getApplication());
        // the facade is made on ThreadUtils' worker; once a later job there has run, it is set
        ThreadUtils.submit(() -> null).get();
        facade = DownloaderFacade.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + path;
    }

    /**
     * Each event is {status, curBytes, error, savePath}, and the tests index it in that order. The
     * list is filled from the callback while the test thread reads it later. The latch opens on
     * the first negative status, which the tests treat as final.
     */
    private List<Object[]> download(String url, long id) throws Exception {
        List<Object[]> events = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        facade.enqueueTask(url, id, 0, null, new DownloadOptions(), (info, error, status) -> {
            events.add(new Object[]{status, info.curBytes, error, info.savePath});
            if (status < 0) done.countDown();
        }, null);
        // The 10-second bound makes a download that never finishes fail the test instead of
        // hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return events;
    }

    @Test
    public void downloadsTheFileReportingProgressAndCompletion() throws Exception {
        List<Object[]> events = download(url("/app.apk"), 7);
        Object[] last = events.get(events.size() - 1);
        assertEquals(TaskManager.STATUS_SUCCESSED, last[0]);
        assertArrayEquals(apk, Files.readAllBytes(new File((String) last[3]).toPath()));
        long before = 0;
        int progress = 0;
        for (Object[] event : events) {
            // Only downloading events are checked: each must report more bytes than the one
            // before.
            if ((int) event[0] != TaskManager.STATUS_DOWNLOADING) continue;
            assertTrue((long) event[1] > before);
            before = (long) event[1];
            progress++;
        }
        // More than one progress event shows that the 50,000 bytes were reported in steps, not
        // only at the end.
        assertTrue(progress > 1);
        assertEquals((long) apk.length, before);
        assertEquals((long) apk.length, facade.getDownloadInfo(url("/app.apk")).curBytes);
    }

    @Test
    public void aFailingUrlReportsTheError() throws Exception {
        // No context matches /missing.apk, so the server answers 404. The distinct id keeps this
        // task apart from the one in the success test.
        List<Object[]> events = download(url("/missing.apk"), 8);
        Object[] last = events.get(events.size() - 1);
        assertEquals(TaskManager.STATUS_FAILED, last[0]);
        assertNotNull(last[2]);
    }

    // Callers that ask before the worker has made the facade all get the one facade, set up once.
    @Test
    public void askingAgainBeforeTheFacadeIsMadeMakesItOnce() throws Exception {
        // Blocking the worker keeps the facade's creation queued until both getInstance calls
        // below have run.
        CountDownLatch worker = new CountDownLatch(1);
        ThreadUtils.execute(() -> {
            try {
                worker.await();
            } catch (InterruptedException ignored) {
            }
        });
        // Clearing the instance makes the next getInstance calls start creation over again.
        DownloaderFacade.instance = null;
        int handlers = DownloaderConfig.getInstance().handlers.size();
        DownloaderFacade.getInstance(RuntimeEnvironment.getApplication());
        DownloaderFacade.getInstance(RuntimeEnvironment.getApplication());
        worker.countDown();
        // The empty job runs after the creation queued earlier, so the handler count is final when
        // this returns.
        ThreadUtils.submit(() -> null).get();
        // one setup registers three handlers
        assertEquals(handlers + 3, DownloaderConfig.getInstance().handlers.size());
    }
}
