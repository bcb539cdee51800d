/*
 * Zip combiner that drops the tick value and passes the first argument through, so each emitted
 * path is paced by the interval stream.
 */
package com.cylerix.android.keepclean.lite.ui.dialog;

import io.reactivex.functions.BiFunction;

/**
 * 将文件名与计时信号合并，只发出文件名
 */
final class FileNameCombiner implements BiFunction<String, Long, String> {

    public static final FileNameCombiner INSTANCE = new FileNameCombiner();

    private FileNameCombiner() {
    }

    @Override
    public String apply(String pkg, Long size) throws Exception {
        return pkg;
    }
}
