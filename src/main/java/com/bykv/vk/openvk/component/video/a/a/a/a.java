/*
 * Manages two video cache directories under one root and trims them. a(String) sets the root, and
 * a() and b() each build their subdirectory on first use, create it and cache the path. c()
 * gathers the absolute paths of files still referenced by a_2.u and
 * com.bykv.vk.openvk.component.video.a.a.b.c.a, then keeps the newest 30 feed files and newest 20
 * reward files, deleting older ones not in use.
 */
package com.bykv.vk.openvk.component.video.a.a.a;

import android.os.Build;

import com.bykv.vk.openvk.component.video.a.a.a_2;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class a implements com.bykv.vk.openvk.component.video.api.a.a {

    private String a = "video_feed";
    private String b = "video_reward_full";
    /**
     * Root directory. Set it before the first a() or b() call, because each subdirectory path is
     * built once and reused even if the root changes later.
     */
    private String c_3 = null;
    private String d = null;
    private String e = null;

    @Override
    public void a(String str) {
        c_3 = str;
    }

    @Override
    public String a() {
        if (d == null) {
            d = c_3 + File.separator + a;
            File file = new File(d);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return d;
    }

    @Override
    public String b() {
        if (e == null) {
            e = c_3 + File.separator + b;
            File file = new File(e);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return e;
    }

    @Override
    public void c() {
        Set<String> validCachePath = new HashSet<>();
        // In-use paths are gathered only on API 23 and above; below that the set stays empty, so
        // no file past the limit is kept.
        if (Build.VERSION.SDK_INT >= 23) {
            for (a_2 entry : a_2.u.values()) {
                if (entry != null) {
                    if (entry.a() != null) {
                        com.bykv.vk.openvk.component.video.api.b.c cache = entry.a();
                        File file = com.bykv.vk.openvk.component.video.a.e.c.a(cache.a(), cache.j());
                        validCachePath.add(file.getAbsolutePath());
                    }
                }
            }

            for (com.bykv.vk.openvk.component.video.a.a.b.b task : com.bykv.vk.openvk.component.video.a.a.b.c.a.values()) {
                if (task != null) {
                    if (task.a() != null) {
                        com.bykv.vk.openvk.component.video.api.b.c item = task.a();
                        File file = com.bykv.vk.openvk.component.video.a.e.c.a(item.a(), item.j());
                        validCachePath.add(file.getAbsolutePath());
                    }
                }
            }
        }

        a(new File(a()), 30, validCachePath);
        a(new File(b()), 20, validCachePath);
    }

    // 保留最新的 maxFiles 个文件，删除其余不在使用中的文件
    private static void a(File root, int maxFiles, Set<String> validCachePath) {
        if (maxFiles < 0) {
            return;
        }
        if (!root.exists()) {
            return;
        }
        if (root.isFile()) {
            return;
        }

        try {
            File[] files = root.listFiles();
            // A null listing, or a directory already within the limit, needs no trimming.
            if (files == null || files.length <= maxFiles) {
                return;
            }

            List<File> list = Arrays.asList(files);
            Collections.sort(list, new Comparator() {
                public int a(File paramFile1, File paramFile2) {
                    // Newest first. For lastModified 100 and 200 the difference is 100, so this
                    // returns 1 and the older file sorts after. Returning -1, 0 or 1 avoids
                    // narrowing the long difference to int.
                    long time = paramFile2.lastModified() - paramFile1.lastModified();
                    if (time == 0L)
                        return 0;
                    return (time < 0L) ? -1 : 1;
                }

                @Override
                public int compare(Object paramObject1, Object paramObject2) {
                    return a((File) paramObject1, (File) paramObject2);
                }
            });
            // Indices from maxFiles onward hold the oldest files; with 35 files and a limit of 30,
            // indices 30 to 34 are checked.
            for (int i = maxFiles; i < list.size(); i++) {
                File file = list.get(i);
                // With a null set nothing is deleted; otherwise a file in the set is kept however
                // old it is.
                if (validCachePath != null && !validCachePath.contains(file.getAbsolutePath())) {
                    list.get(i).delete();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
