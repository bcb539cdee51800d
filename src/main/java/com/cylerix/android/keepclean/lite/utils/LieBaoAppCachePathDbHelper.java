/*
 * Opens the SQLite database "apppathes.db" at version 8, with empty create and upgrade hooks, and
 * looks up cache directories from its "pathquery" table for a given parent path. Matching paths
 * are trimmed to start at that parent directory, placed under the Android/data folder of
 * Constants.SDCARD_PATH, and deduplicated so that nested paths are dropped.
 */
package com.cylerix.android.keepclean.lite.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.cylerix.android.keepclean.lite.constants.Constants;

import java.util.ArrayList;
import java.util.List;

public class LieBaoAppCachePathDbHelper extends SQLiteOpenHelper {


    private static final String androidDataPath = Constants.SDCARD_PATH + "/Android/data/";
    private SQLiteDatabase database = null;

    public LieBaoAppCachePathDbHelper(Context context) {
        super(context, "apppathes.db", null, 8);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public List<String> queryAppCachePaths(String parentPath) {
        List<String> paths = new ArrayList<>();
        // The readable database is opened on the first query and kept in the field for later
        // calls.
        if (database == null) {
            database = getReadableDatabase();
        }
        try {
            Cursor cursor = database.query("pathquery", new String[]{"path"}, "path LIKE ? ",
                    new String[]{"%" + parentPath + "%"}, null, null, null);
            String realParentPath = parentPath + "/";
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex("path"));
                if (TextUtils.isEmpty(path)) {
                    continue;
                }

                // Example: parentPath "com.x" and stored path "a/com.x/cache" give "com.x/cache",
                // then androidDataPath + "com.x/cache". A stored "a/com.x/" alone is skipped
                // because nothing follows the slash.
                int index = path.indexOf(realParentPath);
                if (index == -1) {
                    continue;
                }
                path = path.substring(index);
                if (path.length() <= realParentPath.length()) {
                    continue;
                }

                path = androidDataPath + path;
                boolean contain = false;
                //过滤重复子目录
                for (String str : paths) {
                    // A path equal to or containing an already kept path is dropped, so the first
                    // kept parent hides its subdirectories; a child kept before its parent stays.
                    if (str.equals(path) || path.contains(str)) {
                        contain = true;
                        break;
                    }

                    str.contains(path);
                }

                if (!contain) {
                    paths.add(path);
                }
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paths;
    }
}
