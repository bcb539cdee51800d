package com.syvitia.common;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * File helpers of the shared libraries.
 */
public class IOUtil {

    /** Appends text to the file, making its folder when missing. */
    public static void writeToFile(File file, String text) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
        }
    }

    /** Size in bytes, 0 when the file is absent. */
    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }
}
