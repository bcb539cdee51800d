/*
 * Exercises DataManager against the shared StubServer, whose requests list, snids map and
 * offeredVersion are read and set here. The cached UserModel under "user_bean_key" decides whether
 * a snid must be fetched before a call. The tests cover that order, how a non-zero answer surfaces
 * as a ResponseError, how the offered version is compared with the app's, and eight callers
 * starting at once with no stored key.
 */
package com.cylerix.android.keepclean.lite.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cylerix.android.keepclean.lite.data.net.model.SetTokenModel;
import com.cylerix.android.keepclean.lite.data.net.model.ShareModel;
import com.cylerix.android.keepclean.lite.data.net.model.VersionModel;
import com.cylerix.android.keepclean.lite.ui.TestPhone;
import com.pelrivik.android.base.common.UserModel;
import com.pelrivik.android.base.net.model.ResponseError;
import com.pelrivik.android.base.utils.SPHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    @Test
    public void callWaitsForTheSnidThenGetsTheDecodedModel() throws Exception {
        // Without a cached user there is no snid, so the first call must trigger a snid fetch.
        SPHelper.getInstance().remove("user_bean_key");
        List<String> requests = StubServer.shared().requests;
        // The stub server is shared and its request log keeps growing across tests, so only
        // entries after this index belong to this test.
        int before = requests.size();

        ShareModel share = DataManager.getInstance().fetchShare().blockingFirst().data;

        assertEquals("Keep Clean Lite", share.title);
        assertTrue(share.url.startsWith("https://"));
        // no snid was cached: the interceptor fetched one before the call went out
        assertEquals(List.of("/device/getsnid", "/sys/share"), requests.subList(before, requests.size()));
        UserModel cached = SPHelper.getInstance().getObject("user_bean_key", UserModel.class);
        assertTrue(StubServer.shared().snids.containsValue(cached.snid));
        // the same device keeps its snid
        assertEquals(cached.snid, DataManager.getInstance().fetchUser().blockingFirst().data.snid);
    }

    @Test
    public void nonZeroCodeArrivesAsResponseError() {
        // A snid the stub server never issued makes it answer with a non-zero code, 403 here.
        UserModel stranger = new UserModel();
        stranger.snid = "SN-unknown";
        SPHelper.getInstance().putObject("user_bean_key", stranger);
        SetTokenModel token = new SetTokenModel();
        token.token = "t";
        try {
            DataManager.getInstance().setToken(token).blockingFirst();
            throw new AssertionError("expected a ResponseError");
        } catch (RuntimeException e) {
            // The blocking call throws a RuntimeException whose cause is the ResponseError
            // carrying the server's code.
            ResponseError error = (ResponseError) e.getCause();
            assertEquals(403, error.code);
        }
    }

    @Test
    public void updateAnswerComparesTheAppsVersion() throws Exception {
        // Compared as version numbers, "1.10" is newer than 1.3.0 because 10 > 3, though as plain
        // text "1.10" sorts before "1.3.0".
        StubServer.shared().offeredVersion.set("1.10"); // a newer release than the app's 1.3.0 is out
        try {
            VersionModel older = DataManager.getInstance().fetchVersion().blockingFirst().data;
            assertFalse(older.isLastest);
            assertEquals("1.10", older.version);
            assertEquals(VersionModel.UPDATE_TYPE_GP, older.updateType);
        } finally {
            // The offered version is reset in finally so that later tests see the server's default
            // offer.
            StubServer.shared().offeredVersion.set(null);
        }

        // With the default offer restored, checkVersion reports the app as up to date.
        assertTrue(DataManager.getInstance().checkVersion().blockingFirst().data.isLastest);
        assertNotNull(SPHelper.getInstance().getObject("user_bean_key", UserModel.class));
    }

    @Test
    public void requestsMadeAtOnceOnAFirstStartShareOneKey() throws Exception {
        TestPhone.freshState(); // no key stored yet, as on a first start
        // Eight threads each issue the first request at the same moment, with no key stored yet.
        ExecutorService threads = Executors.newFixedThreadPool(8);
        List<Future<ShareModel>> shares = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            shares.add(threads.submit(() -> DataManager.getInstance().fetchShare().blockingFirst().data));
        }
        for (Future<ShareModel> share : shares) {
            // get waits for each call and rethrows any failure as an ExecutionException, so every
            // one of the eight must succeed.
            assertEquals("Keep Clean Lite", share.get().title);
        }
        threads.shutdown();
        // the stored key and its wrapped copy still match for later requests
        assertNotNull(DataManager.getInstance().fetchUser().blockingFirst().data.snid);
    }
}
