/*
 * Checks that CleanWhiteListHelper.syncWhiteList() stores a server whitelist only when it is newer
 * than the local one. The test empties the local tables first, syncs once and expects version 2
 * and its paths to be stored. It then syncs again and expects the row counts to stay the same.
 */
package com.cylerix.android.keepclean.lite.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cylerix.android.keepclean.lite.constants.Constants;
import com.cylerix.android.keepclean.lite.data.local.DaoSession;
import com.cylerix.android.keepclean.lite.data.local.WhiteListModelDao;
import com.cylerix.android.keepclean.lite.data.local.helper.DaoManager;
import com.cylerix.android.keepclean.lite.data.local.helper.WhiteListDaoHelper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CleanWhiteListHelperTest {

    @After
    public void resetSchedulers() {
        // Undoes the scheduler override so later tests get real IO threads again.
        RxJavaPlugins.reset();
    }

    @Test
    public void syncTakesOnlyAListNewerThanTheLocalOne() {
        // IO work runs on the calling thread through trampoline, so each sync has finished writing
        // by the time it returns.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        DaoSession session = DaoManager.getInstance().getDaoSession();
        // Both tables are cleared so the first sync starts with no local version.
        session.getWhiteListVersionDao().deleteAll();
        session.getWhiteListModelDao().deleteAll();

        // nothing local: the bundled list (version 1) is sent, the server's version 2 is stored
        CleanWhiteListHelper.getInstance().syncWhiteList();
        assertEquals(2, new WhiteListDaoHelper().getWhiteListVersion().getVersion());
        long rows = session.getWhiteListModelDao().count();
        // The Music folder under the SD card path is present exactly once after the sync.
        assertTrue(session.getWhiteListModelDao().queryBuilder()
                .where(WhiteListModelDao.Properties.Path.eq(Constants.SDCARD_PATH + "/Music")).count() == 1);

        // up to date: the server answers "latest" and nothing changes
        CleanWhiteListHelper.getInstance().syncWhiteList();
        assertEquals(rows, session.getWhiteListModelDao().count());
        // A second sync neither adds a version row nor changes the whitelist rows.
        assertEquals(1, session.getWhiteListVersionDao().count());
    }
}
