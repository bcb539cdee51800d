/*
 * Plain JUnit checks, with no Robolectric, of helpers used across the base library. Sizes are
 * scaled by 1024 into units, and day differences are counted across a year end. A sticky RxBus
 * event is replayed to late subscribers until it is removed.
 */
package com.pelrivik.android.base.utils;

import static org.junit.Assert.assertEquals;

import com.pelrivik.android.base.RxBus;
import com.pelrivik.android.base.utils.model.StorageSize;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SharedRulesTest {
    @Test
    public void sizesStepBy1024IntoTheirUnit() {
        // 1536 / 1024 = 1.5, so 1536 bytes is 1.5 KB.
        StorageSize kb = StorageUtil.convertStorageSize(1536);
        assertEquals("KB", kb.unit);
        assertEquals(1.5f, kb.value, 0.001f);
        // 1023 is below one step of 1024, so it stays in bytes.
        assertEquals("B", StorageUtil.convertStorageSize(1023).unit);
        // 5L << 30 is 5 × 1024³, exactly 5 GB.
        assertEquals("GB", StorageUtil.convertStorageSize(5L << 30).unit);
        // Formatted with two decimals and no space before the unit.
        assertEquals("1.50KB", StorageUtil.formatSize(1536));
    }

    @Test
    public void daysBetweenCountsCalendarDaysAcrossTheYear() {
        Calendar late = Calendar.getInstance();
        // 23:30 on 31 December and 00:30 on 1 January are one hour apart but fall on different
        // dates, so the answer is 1 day.
        late.set(2025, Calendar.DECEMBER, 31, 23, 30);
        Calendar early = Calendar.getInstance();
        early.set(2026, Calendar.JANUARY, 1, 0, 30);
        assertEquals(1, TimeUtil.daysBetween(late.getTimeInMillis(), early.getTimeInMillis()));
        // Adding one hour to 00:30 stays on the same date, so the answer is 0.
        assertEquals(0, TimeUtil.daysBetween(early.getTimeInMillis(), early.getTimeInMillis() + 3_600_000));
        // The start of the current day formats to the same text as today's date string.
        assertEquals(TimeUtil.getTodayString(), TimeUtil.formatDate(TimeUtil.getDayStartMillis(TimeUtil.getCurrentDay())));
    }

    @Test
    public void stickyEventsReachLateSubscribersUntilRemoved() {
        List<Object> seen = new ArrayList<>();
        RxBus bus = RxBus.getInstance();
        bus.postSticky("restart");
        // An Integer, so a String subscriber never sees it, and it is posted before anyone
        // subscribes.
        bus.post(42);
        // A late subscriber first receives the stored sticky "restart" and then later posts such
        // as "again".
        bus.toObservableSticky(String.class).subscribe(seen::add);
        bus.post("again");
        assertEquals(List.of("restart", "again"), seen);

        bus.removeStickyEvent(String.class);
        List<Object> later = new ArrayList<>();
        bus.toObservableSticky(String.class).subscribe(later::add);
        // After removal, a new subscriber gets nothing until another String is posted.
        assertEquals(0, later.size());
    }
}
