/*
 * Runs ad scenes with no ad network behind them and captures the statistics events they send.
 * setUp starts a local HTTP server that parses each posted body as a JSON object and queues it. It
 * then points IGGAgent's server URL at that server, stores an event black list stamped with the
 * current time, and zeroes UpEventUtil's static lastEventTime by reflection. Each test drives one
 * AdManager load and show. sentEvents then runs the delayed work, flushes the agent and compares
 * the event names of one uploaded batch, in order.
 */
package com.cylerix.android.keepclean.lite.ad;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.pelrivik.statistics.UpEventUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrivik.android.base.utils.SPHelper;
import com.sun.net.httpserver.HttpServer;
import com.syvitia.libs.base.common.SharedPref;
import com.syvitia.libs.statistics.IGGAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** With no ad network behind it, every ad scene answers "no ad" and its events still go out. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * The server's handler thread adds to this queue while the test thread polls it, so a blocking
     * queue lets the test wait for the upload.
     */
    private final BlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when building the URL. A
        // backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The whole request body is parsed as one JSON object; a body that is not an object
            // would throw inside the handler.
            received.add(JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), UTF_8)).getAsJsonObject());
            // Every request gets a 200 status with this fixed JSON body.
            byte[] reply = "{\"code\":0}".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        SharedPref.putString(RuntimeEnvironment.getApplication(), IGGAgent.KEY_SERVER_URL,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/event");
        // The black list has an empty library, so no event name is filtered out of what the tests
        // expect.
        SPHelper.getInstance().putString("up_event_black_list", "{\"version\":1,\"library\":{}}");
        SPHelper.getInstance().putLong("update_black_list_time", System.currentTimeMillis());
        // lastEventTime is static and survives between tests. Resetting it to 0 keeps the first
        // event from being treated as following one sent shortly before.
        Field last = UpEventUtil.class.getDeclaredField("lastEventTime");
        last.setAccessible(true);
        last.set(null, 0L);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void interstitialSceneAnswersNoAdSoTheScreenGoesOn() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The push source is what gives the request event its "Push_" prefix in the expected list.
        AdManager.Companion.loadInterstitial(AdManager.SOURCE_PUSH);

        assertFalse(AdManager.Companion.reportInsertShow(AdManager.Companion.getInsertAdId(),
                AdManager.SCENE_JUNK_FILE_CLEAN_RESULT));
        assertFalse(AdManager.Companion.showInterstitial(activity, AdManager.SCENE_JUNK_FILE_CLEAN_RESULT));
        // Exactly these two names, in this order, must make up the batch; any extra event fails
        // the comparison.
        assertEquals(Arrays.asList("Push_Interstitia_Request", "JunkFiles_InsertAD_NoMatch"), sentEvents());
    }

    @Test
    public void nativeWithoutFillFallsBackToBannerAndLeavesTheContainerEmpty() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);

        // Loading native from the notify source is expected to emit the native request and then,
        // with no fill, the banner request.
        AdManager.Companion.loadNative(AdManager.SOURCE_NOTIFY);

        assertFalse(AdManager.Companion.showNativeBanner(AdManager.SCENE_SECURITY_SCAN, container,
                activity.getLifecycle(), "AdManagerTest"));
        // With neither native nor banner filled, nothing may be added to the container.
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("Resident_Notice_Native_Request", "Resident_Notice_Banner_Request"), sentEvents());
    }

    /** Names of the events UpEventUtil has handed on, in order (the second of two within 1 s waits its turn). */
    private List<String> sentEvents() throws InterruptedException {
        // Idling the main looper for 2 s lets an event held back by the 1 s spacing run before the
        // flush.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        IGGAgent.getInstance().flush();
        // poll returns null after 5 s with no upload, which the next assertion reports. Only this
        // first batch is read, so all expected events must travel together.
        JsonObject request = received.poll(5, TimeUnit.SECONDS);
        assertNotNull("nothing reached the statistics server", request);
        List<String> names = new ArrayList<>();
        for (JsonElement event : request.getAsJsonArray("events")) {
            names.add(event.getAsJsonObject().get("event").getAsString());
        }
        return names;
    }
}
