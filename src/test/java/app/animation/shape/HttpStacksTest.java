/*
 * Drives two callback stacks with real OkHttp calls to a loopback HTTP server and records, in
 * order, what each stack reports. Each test enqueues one call, then pumps the Robolectric main
 * looper until the expected number of events has arrived, so callbacks posted there get to run.
 * Stack A wraps a DataCallback in CallbackAdapter and then HttpCallback. Stack B wraps a
 * ResultCallback4 in ResponseHandler and then ResponseCallback. Both write into the shared events
 * list, which each test compares as a whole.
 */
package app.animation.shape;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The response side of both stacks against a server on loopback. NetClient/NetClient2 themselves are not
// used: with the hidden header names left empty, their cache rewrite throws before any call completes.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpStacksTest {

    /**
     * The target type for both stacks' JSON parsing; the name field of the /bean body lands here.
     */
    public static class Bean {
        public String name;
    }

    private HttpServer server;
    /**
     * Events in arrival order; every test asserts the whole list, so each notification must append
     * exactly one entry.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; call reads the real port back through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/bean", exchange -> {
            byte[] body = "{\"name\":\"echo\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/broken", exchange -> {
            // A 500 with length -1 sends no response body at all.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Enqueues a GET on a fresh OkHttpClient, then waits up to about five seconds (500 rounds of
     * 10 ms) for expectedEvents entries, idling the main looper each round. A timeout returns
     * silently, and the caller's assertion then shows what did arrive.
     */
    private void call(String path, Callback callback, int expectedEvents) throws Exception {
        String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + server.getAddress().getPort() + path;
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(callback);
        for (int i = 0; i < 500 && events.size() < expectedEvents; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private DataCallback<Bean> dataCallback() {
        return new DataCallback<Bean>() {
            @Override
            public void onSuccess(Bean data) {
                // getCode is read from the callback itself, so the status must already be set by
                // the time onSuccess fires.
                events.add(getCode() + " " + data.name);
            }

            @Override
            public void onFailure(ApiError error) {
                // Records both the callback's code and the error's own code; in the 500 case these
                // differ, giving 500 and -1.
                events.add(getCode() + " failure " + error.getCode());
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }
        };
    }

    private ResultCallback4<Bean> resultCallback() {
        return new ResultCallback4<Bean>() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onCode(int code) {
                events.add("code " + code);
            }

            @Override
            public void onSuccess(Bean result) {
                events.add("success " + result.name);
            }

            @Override
            public void onFailure(HttpError error) {
                events.add("failure " + error.code);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
    }

    @Test
    public void stackAGetYieldsTheBean() throws Exception {
        // Stack A reports success and then completion: two events.
        call("/bean", new HttpCallback(new CallbackAdapter(dataCallback(), Bean.class)), 2);
        assertEquals(List.of("200 echo", "complete"), events);
    }

    @Test
    public void stackAHttpErrorReachesTheFailureMethodWithItsCode() throws Exception {
        call("/broken", new HttpCallback(new CallbackAdapter(dataCallback(), Bean.class)), 2);
        // The HTTP status reaches getCode as 500, while the ApiError carries -1.
        assertEquals(List.of("500 failure -1", "complete"), events);
    }

    @Test
    public void stackBGetYieldsTheBeanThenFinishes() throws Exception {
        call("/bean", new ResponseCallback(new ResponseHandler(resultCallback(), Bean.class)), 3);
        // Stack B reports the code, then the parsed bean, then finish; the list has no start
        // entry, so onStart must not fire on this path.
        assertEquals(List.of("code 200", "success echo", "finish"), events);
    }

    @Test
    public void stackBHttpErrorReachesOnFailureAfterItsCode() throws Exception {
        call("/broken", new ResponseCallback(new ResponseHandler(resultCallback(), Bean.class)), 3);
        // On a 500 the code still comes first, and HttpError.code is -1, not the status.
        assertEquals(List.of("code 500", "failure -1", "finish"), events);
    }
}
