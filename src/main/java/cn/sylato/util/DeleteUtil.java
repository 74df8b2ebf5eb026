package cn.sylato.util;

import java.io.File;

/**
 * Deletes files and folders.
 */
public class DeleteUtil {

    /** Deletes the file, or the folder with everything in it; true if it is gone. */
    public static boolean delete(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
