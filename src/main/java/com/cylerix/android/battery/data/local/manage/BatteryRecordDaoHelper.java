/*
 * Wraps the battery record DAO with insert, delete, a time-ordered load and a once-a-day purge of
 * records older than seven days. Each call fetches the DAO through the shared DaoManager session,
 * so DaoManager must have a context before first use.
 */
package com.cylerix.android.battery.data.local.manage;

import com.cylerix.android.battery.data.local.BatteryRecord;
import com.cylerix.android.battery.data.local.BatteryRecordDao;
import com.pelrivik.android.base.utils.SPHelper;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class BatteryRecordDaoHelper {
    private DaoManager daoManager;
    private static final String RECORD_QUERY_SQL = "SELECT * FROM " + "BATTERY_RECORD" + " WHERE " +
            BatteryRecordDao.Properties.Time.columnName + " >= " + System.currentTimeMillis() + " - count(" + BatteryRecordDao.Properties.Time.columnName+ ")";

    public BatteryRecordDaoHelper() {
        this.daoManager = DaoManager.getInstance();
    }

    private BatteryRecordDao batteryRecordDao(){
        return daoManager.getDaoSession().getBatteryRecordDao();
    }

    /**
     * 删除一条数据
     *
     * @param batteryRecord 要删除的数据
     */
    public void delete(BatteryRecord batteryRecord) {
        // Runs the single delete inside its own transaction, as insert does below.
        batteryRecordDao().deleteInTx(batteryRecord);
    }

    public void insert(BatteryRecord batteryRecord) {
        batteryRecordDao().insertInTx(batteryRecord);
    }

    public void cleanExpiredRecords(){
        int is_estimate_health = SPHelper.getInstance().getInt("is_estimate_health", 0);
        // Cleaning runs only when the stored is_estimate_health flag is nonzero; with no stored
        // value it defaults to 0 and nothing is removed.
        if(is_estimate_health==0){
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int days = calendar.get(Calendar.DAY_OF_YEAR);
        int record_day = SPHelper.getInstance().getInt("record_day", -1);
        // record_day defaults to -1, so the first call always cleans; later calls skip until the
        // day-of-year changes.
        if(days != record_day){
            long currentTimestamp = System.currentTimeMillis();
            List<BatteryRecord> batteryRecords = batteryRecordDao().queryBuilder().list();
            for(BatteryRecord batteryRecord:batteryRecords){
                // The limit is 604,800,000 ms, which still fits in an int. A record stamped
                // 604,800,001 ms before now is deleted; one exactly 604,800,000 ms old is kept.
                if(currentTimestamp - batteryRecord.getTime() > 7 * 24 * 60 * 60 * 1000){
                    //过期数据
                    delete(batteryRecord);
                }
            }
            SPHelper.getInstance().putInt("record_day",days);
        }
    }

    public List loadAllRecords(){
        QueryBuilder<BatteryRecord> batteryRecordQueryBuilder =
                batteryRecordDao().queryBuilder();
        // Ascending by time, so the oldest record comes first.
        batteryRecordQueryBuilder.orderAsc(BatteryRecordDao.Properties.Time);
        return batteryRecordQueryBuilder.list();
    }
}
