/*
 * Robolectric tests that start an HttpServer on a free loopback port, point IGGAgent's server-url
 * preference at it, and check the JSON requests that UpEventUtil's reports produce. The handler
 * parses each request body into received and answers with the next code queued in replyCodes, and
 * next() waits for one request at a time. setUp also seeds a blacklist in SPHelper and resets
 * static fields of UpEventUtil, UpEventBlacklistUtil and IGGAgent by reflection, so each test
 * starts without delay state, cached lists or queued events from earlier tests.
 */
package com.android.pelrivik.statistics;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.cylerix.android.keepclean.lite.data.model.FlowAppInfo;
import com.cylerix.android.keepclean.lite.statistics.event.PkgTrafficEvent;
import com.google.gson.JsonArray;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Events reported through UpEventUtil reach a statistics server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class UpEventUtilTest {
    /**
     * The handler thread adds and the test thread takes with a timeout, so a blocking queue keeps
     * requests in arrival order across the two threads.
     */
    private final BlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();
    /** Reply codes for the next requests; 0 (accepted) once empty. */
    private final Queue<Integer> replyCodes = new ConcurrentLinkedQueue<>();
    private HttpServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; it is read back from server.getAddress() when
        // the URL is stored.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The reply code is taken before the request is recorded, so once a test sees a
            // request, the code queued for it is already used.
            Integer code = replyCodes.poll();
            received.add(JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), UTF_8)).getAsJsonObject());
            // The HTTP status is 200 for every request; refusal shows only in the body's code
            // field, for example {"code":1}.
            byte[] reply = ("{\"code\":" + (code == null ? 0 : code) + "}").getBytes(UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        context = RuntimeEnvironment.getApplication();
        // IGGAgent.getServerUrl reads this preference before the system property, so every send
        // goes to the local server; the root context also accepts the /event path.
        SharedPref.putString(context, IGGAgent.KEY_SERVER_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/event");
        // Version 1 lists Blocked_Show with an empty list and Ad_Show with the id p1; the
        // blacklist test expects the first dropped whole and only p1 dropped from the second.
        SPHelper.getInstance().putString("up_event_black_list",
                "{\"version\":1,\"library\":{\"1\":{\"Blocked_Show\":[]},\"2\":{\"Ad_Show\":[\"p1\"]}}}");
        SPHelper.getInstance().putLong("update_black_list_time", System.currentTimeMillis());
        // process-wide state left by earlier tests in this JVM
        setStatic(UpEventUtil.class, "lastEventTime", 0L);
        setStatic(UpEventBlacklistUtil.class, "instance", null);
        ((java.util.Set<?>) getStatic(UpEventBlacklistUtil.class, "blackList")).clear();
        // With instance null, the next getInstance builds a new agent, so its pending queue starts
        // empty and no event from another test joins this test's flushes.
        setStatic(IGGAgent.class, "instance", null);
    }

    @After
    public void tearDown() {
        // stop(0) closes the server at once; each test starts a new one on a new port.
        server.stop(0);
    }

    @Test
    public void propertyReportArrivesAsTheEventBuildsIt() throws Exception {
        // No flush follows, so the test expects a property report to reach the server by itself,
        // as one request whose first event is a status event holding the key and value.
        UpEventUtil.reportProperty("setting_lang", "en");

        JsonObject request = next();
        // getGuid stores the id once and then returns it, so it matches the guid EventHttpBuild
        // wrote into the request.
        assertEquals(IGGAgent.getGuid(context), request.get("guid").getAsString());
        JsonObject event = request.getAsJsonArray("events").get(0).getAsJsonObject();
        assertEquals("status", event.get("event").getAsString());
        assertEquals("setting_lang", event.get("propKey").getAsString());
        assertEquals("en", event.get("propValue").getAsString());
    }

    @Test
    public void reportsWithinOneSecondWaitTheirTurn() throws Exception {
        // Both names are reported at the same moment, but the first flush is expected to carry
        // only Home_Show; Junk_Click is held until the clock moves on a second.
        UpEventUtil.reportEventByName("Home_Show");
        UpEventUtil.reportEventByName("Junk_Click");
        IGGAgent.getInstance().flush();
        assertEquals(Arrays.asList("Home_Show"), names(next()));

        // idleFor advances the main looper's clock by one second and runs what was posted for that
        // time, without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        IGGAgent.getInstance().flush();
        assertEquals(Arrays.asList("Junk_Click"), names(next()));
    }

    @Test
    public void blacklistDropsWholeEventsAndSingleIds() throws Exception {
        // Ad_Show with p1 and Blocked_Show are listed, so only Ad_Show with p2 and Home_Show are
        // expected, in the order reported.
        UpEventUtil.reportSubBehavior("Ad_Show", "p1");
        UpEventUtil.reportSubBehavior("Ad_Show", "p2");
        UpEventUtil.sendEventByName("Blocked_Show");
        UpEventUtil.sendEventByName("Home_Show");
        IGGAgent.getInstance().flush();

        JsonObject request = next();
        assertEquals(Arrays.asList("Ad_Show", "Home_Show"), names(request));
        JsonObject params = request.getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonObject("params");
        assertEquals("p2", params.get("sub_behavior_id").getAsString());
    }

    @Test
    public void refusedReportsAreSentAgain() throws Exception {
        // The first reply carries code 1, which this test treats as a refusal.
        replyCodes.add(1);
        UpEventUtil.sendEventByName("Home_Show");
        IGGAgent.getInstance().flush();
        assertEquals(Arrays.asList("Home_Show"), names(next()));
        // Waits up to about five seconds (50 polls of 100 ms) for the refused batch to be stored
        // under the key IGGAgent.flush reads back.
        for (int i = 0; i < 50 && TextUtils.isEmpty(SharedPref.getString(context, "BEHAVIOR_CONTENT_NEW")); i++) {
            Thread.sleep(100);
        }
        UpEventUtil.sendEventByName("Junk_Click");
        IGGAgent.getInstance().flush();
        // flush puts the stored failed batch ahead of pending events and clears it, so Home_Show
        // comes before Junk_Click.
        assertEquals(Arrays.asList("Home_Show", "Junk_Click"), names(next()));

        replyCodes.add(1);
        // Clearing lastEventTime, as setUp does, keeps this report from being held behind the
        // earlier ones.
        setStatic(UpEventUtil.class, "lastEventTime", 0L);
        UpEventUtil.reportProperty("setting_lang", "en");
        // A refused property report is expected to go out exactly twice: the second request
        // repeats the same events, and after over two seconds plus a drained looper nothing more
        // arrives within half a second.
        JsonElement refused = next().get("events");
        assertEquals(refused, next().get("events"));
        Thread.sleep(2100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("sent a third time", received.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void appTrafficIsReportedOnceADay() throws Exception {
        FlowAppInfo app = new FlowAppInfo("Maps", null, "day");
        app.setPackageName("com.example.maps");
        app.setFlow(2048);
        // The same app is listed twice and two events are expected, one per entry, each carrying
        // the package name.
        IGGAgent.getInstance().onEvent(new PkgTrafficEvent(Arrays.asList(app, app), "day", "wifi"));
        JsonArray events = next().getAsJsonArray("events");
        assertEquals(2, events.size());
        assertEquals("com.example.maps", events.get(0).getAsJsonObject().get("package_name").getAsString());
        // Waits for the send to stamp pkg_traffic_event_update_time; then a second report on that
        // day is expected to be refused, with trySend returning false.
        for (int i = 0; i < 50 && SPHelper.getInstance().getLong("pkg_traffic_event_update_time", 0L) == 0; i++) {
            Thread.sleep(100);
        }
        assertFalse(new PkgTrafficEvent(Arrays.asList(app), "day", "wifi").trySend(context));
    }

    private JsonObject next() throws InterruptedException {
        // Five seconds leaves time for sends made on other threads; an empty wait fails the test
        // with a message instead of returning null.
        JsonObject request = received.poll(5, TimeUnit.SECONDS);
        assertNotNull("nothing reached the server", request);
        return request;
    }

    private static List<String> names(JsonObject request) {
        // Names in the order of the request's events array, so tests compare both which events
        // were sent and their order.
        List<String> names = new ArrayList<>();
        for (JsonElement event : request.getAsJsonArray("events")) {
            names.add(event.getAsJsonObject().get("event").getAsString());
        }
        return names;
    }

    /**
     * Private static fields are read and written by reflection, with null as the receiver since no
     * instance is involved.
     */
    private static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
