/*
 * Queues log lines from any thread and writes them to disk away from the caller's thread. log()
 * echoes the line to Logcat in debug builds. appendLog() timestamps the line and queues it under
 * the pendingLogs lock. flushPending() then moves the queue into a private copy and hands it to
 * the executor. The executor joins the batch, writes it, and then sweeps away files older than 30
 * days. The executor has one thread, so batches reach disk in the order they were submitted.
 */
package com.syvitia.libs.base.utils;

import android.text.TextUtils;
import android.util.Log;

import com.pelrivik.android.base.BaseApp;
import com.syvitia.common.BuildCfg;
import com.syvitia.common.IOUtil;
import com.syvitia.libs.statistics.IGGAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Appends timestamped lines to one file per day under logDir (the app's files/log folder), on a
 * single background thread.
 */
public class LocalLog {
    /**
     * This is resolved when the class loads, so BaseApp must already hold a context before
     * LocalLog is first used.
     */
    private static String logDir = BaseApp.getInstance().getContext().getFilesDir() + File.separator + "log";
    private static final long RETENTION_MILLIS = TimeUnit.DAYS.toMillis(30);
    private static final ArrayList<String> pendingLogs = new ArrayList<>();
    /**
     * There is one formatter per thread because SimpleDateFormat keeps mutable state. Line
     * timestamps use the device's default time zone, while file names use IGGAgent's zone.
     */
    private static ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        }
    };
    private static final ExecutorService writeExecutor = Executors.newSingleThreadScheduledExecutor();

    private static void appendLog(String log) {
        // Stamping and queuing under the same lock keeps the queue order equal to the timestamp
        // order across threads.
        synchronized (pendingLogs) {
            String dateStr = dateFormat.get().format(System.currentTimeMillis());
            log = dateStr + "  " + log;
            pendingLogs.add(log);
        }
        flushPending();
    }

    public static void log(String log) {
        if (TextUtils.isEmpty(log)) {
            return;
        }
        if (BuildCfg.DEBUG ) {
            Log.i("LocalLog", log);
        }
        appendLog(log);
    }

    private static void flushPending() {
        ArrayList<String> tempList = null;
        // The list is copied and cleared while the lock is held, so lines added during the write
        // go into a later batch instead of being lost or written twice.
        synchronized (pendingLogs) {
            if (pendingLogs.size() > 0) {
                tempList = new ArrayList<>(pendingLogs);
                pendingLogs.clear();
            }
        }
        if (tempList != null && tempList.size() > 0) {
            final ArrayList<String> finalTempList = tempList;
            writeExecutor.execute(() -> {
                try {
                    // A batch opens with a newline and ends every line with one. For example,
                    // lines A and B become "\nA\nB\n".
                    StringBuilder builder = new StringBuilder("\n");
                    for (String log : finalTempList
                            ) {
                        builder.append(log);
                        builder.append("\n");
                    }
                    finalTempList.clear();
                    // 写入文件
                    writeToFile(builder.toString());
                    deleteExpiredFiles();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    private static String getDateString() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The day boundary, and therefore which file a batch lands in, follows IGGAgent's time
        // zone id.
        dateFormat.setTimeZone(TimeZone.getTimeZone(IGGAgent.getInstance().getTimeZoneId()));
        return dateFormat.format(System.currentTimeMillis());
    }

    /**
     * 写入日志文件
     */
    private static void writeToFile(String log) {
        if (TextUtils.isEmpty(logDir)) {
            return;
        }
        try {
            // Any write failure is swallowed silently; the batch has already left the queue and is
            // not retried.
            IOUtil.writeToFile(getLogFile(0), log);
        } catch (Throwable th) {
        }
    }

    /**
     * 删除过期文件
     * 保留最近30天
     */
    private static void deleteExpiredFiles() {
        try {
            File dir = new File(logDir);
            if (!dir.isDirectory()) {
                return;
            }
            File[] files = dir.listFiles();
            if (files == null || files.length == 0) {
                return;
            }
            for (File file : files) {
                if (file != null) {
                    // This applies to every file in the folder, including rolled-over parts. 30
                    // days is 2,592,000,000 ms, so a file touched exactly that long ago is
                    // deleted.
                    long lastModifyDiff = System.currentTimeMillis() - file.lastModified();
                    if (lastModifyDiff >= RETENTION_MILLIS) {
                        file.delete();
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * 获取当前日志存储文件名，按天存储，文件大小上限不能超过1MB.
     */
    private static File getLogFile(int index) {
        // The method tries <date>.txt, then <date>_1.txt, <date>_2.txt and so on, and returns the
        // first file smaller than 1 MiB (1,048,576 bytes). For example, if the base file is full
        // and _1 holds 10 KB, it returns _1.
        String logFileName = "";
        if (index == 0) {
            logFileName = getDateString() + ".txt";
        } else {
            logFileName = getDateString() + "_" + index + ".txt";
        }

        File file = new File(logDir, logFileName);
        long fileSize = IOUtil.getFileSize(file);
        int maxSize = 1 * 1024 * 1024;
        if (fileSize >= maxSize) {
            // 当前文件大小不能超过1M
            return getLogFile(index + 1);
        }
        return file;
    }

}
