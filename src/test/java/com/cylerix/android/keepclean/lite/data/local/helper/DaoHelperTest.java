/*
 * Writes rows through the app's DAO helpers, then opens a second read-only connection to the same
 * database file. Reading through that connection shows the rows reached the file and not only the
 * app session's cache. A second test inserts battery records out of time order and checks they
 * come back sorted by time.
 */
package com.cylerix.android.keepclean.lite.data.local.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.cylerix.android.battery.data.local.BatteryRecord;
import com.cylerix.android.battery.data.local.manage.BatteryRecordDaoHelper;
import com.cylerix.android.keepclean.lite.data.local.DaoMaster;
import com.cylerix.android.keepclean.lite.data.local.DaoSession;
import com.cylerix.android.keepclean.lite.data.local.NotificationInfoDao;
import com.cylerix.android.keepclean.lite.data.local.TrashWhiteListInfoDao;
import com.cylerix.android.keepclean.lite.data.model.NotificationInfo;
import com.cylerix.android.keepclean.lite.data.model.TrashChild;
import com.cylerix.android.keepclean.lite.data.model.TrashWhiteListInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoHelperTest {

    @Test
    public void rowsComeBackAfterReopening() {
        TrashChild child = new TrashChild();
        child.path = "/sdcard/Android/data/dao.test/cache";
        child.setPackageName("dao.test");
        child.trashType = 1;
        TrashWhiteListInfoDaoHelper.getInstance().add(child);
        // Adding the same path and package twice must leave one white-list row, as counted after
        // reopening.
        TrashWhiteListInfoDaoHelper.getInstance().add(child); // the same item again: no second row
        NotificationDaoHelper notes = new NotificationDaoHelper();
        assertTrue(notes.insertLocalApp(new NotificationInfo("dao.test", "A", "first", "x", 1L, "")));
        assertTrue(notes.insertLocalApp(new NotificationInfo("dao.test2", "B", "newest", "y", 2L, "")));
        // queryNewInfo returns the later of the two inserts, whose title is "newest".
        assertEquals("newest", notes.queryNewInfo(false).getTitle());

        // a second connection to the file the app's session writes
        String file = ((SQLiteDatabase) DaoManager.getInstance().getDaoSession().getDatabase().getRawDatabase()).getPath();
        // A new DaoMaster and session on a read-only handle share no entity cache with the app's
        // session, so what it returns comes from the file.
        DaoSession reopened = new DaoMaster(SQLiteDatabase.openDatabase(file, null, SQLiteDatabase.OPEN_READONLY)).newSession();
        List<TrashWhiteListInfo> white = reopened.getTrashWhiteListInfoDao().queryBuilder()
                .where(TrashWhiteListInfoDao.Properties.PackageName.eq("dao.test")).list();
        assertEquals(1, white.size());
        assertEquals(child.path, white.get(0).getPath());
        assertEquals(1, reopened.getNotificationInfoDao().queryBuilder()
                .where(NotificationInfoDao.Properties.PackageName.eq("dao.test2")).count());
    }

    @Test
    public void batteryRecordsComeBackInTimeOrder() {
        // The battery module keeps its own DaoManager, which must be initialised before
        // BatteryRecordDaoHelper can reach its session.
        com.cylerix.android.battery.data.local.manage.DaoManager.getInstance().init(RuntimeEnvironment.getApplication());
        BatteryRecordDaoHelper records = new BatteryRecordDaoHelper();
        long now = System.currentTimeMillis();
        // The record at now + 2 is inserted before the one at now + 1, so the order checked below
        // has to come from sorting by time, not from insertion order.
        records.insert(new BatteryRecord(null, 1, now + 2, 20, 80, 3000));
        records.insert(new BatteryRecord(null, 1, now + 1, 10, 90, 3000));

        List<BatteryRecord> all = records.loadAllRecords();
        // Only the last two entries are checked because rows from earlier tests may remain. Both
        // new times are later than any of those rows.
        BatteryRecord last = all.get(all.size() - 1);
        assertEquals(now + 2, last.getTime());
        assertEquals(now + 1, all.get(all.size() - 2).getTime());
        // A null id is passed in, so a non-null id means the insert assigned one.
        assertTrue(last.getRecordId() != null);
    }
}
