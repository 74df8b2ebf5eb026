/*
 * Builds a folder tree on external storage when the class loads: an app folder named after the
 * package, with temp, Log and imgCache folders inside it. It also offers helpers to empty the temp
 * folder, to make unique photo names, and to unzip an archive into a chosen folder. Failures are
 * logged or ignored, never thrown.
 */
package com.quaremex.smartlock.utils;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {
    public static final String DIR_APP;
    public static final String DIR_TEMP;
    public static final String DIR_LOG;
    public static final String DIR_IMAGE_CACHE;

    public static final String PATH_TEMP_IMAGE;
    public static final String PATH_APK;

    static {
        // DIR_APP must be assigned first, because the other folder getters build on it. If they
        // ran earlier, their paths would begin with "null".
        DIR_APP = getAppDir();
        DIR_TEMP = getTempDir();
        DIR_LOG = getLogDir();
        DIR_IMAGE_CACHE = getImgCheDir();

        // Both paths are the temp folder with a separator on the end, so callers only need to add
        // a file name.
        PATH_TEMP_IMAGE = DIR_TEMP + File.separator;
        PATH_APK = DIR_TEMP + File.separator;
    }

    private static String getAppDir() {
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File
                .separator + ApkInfo.PACKAGE_NAME;
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // mkdir creates only the last level, and its result is not checked. The path is
            // returned either way.
            dir.mkdir();
        }
        return dirPath;
    }

    private static String getTempDir() {
        String dirPath = DIR_APP + File.separator + "temp";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dirPath;
    }

    private static String getImgCheDir() {
        String dirPath = DIR_APP + File.separator + "imgCache";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dirPath;
    }

    private static String getLogDir() {
        String dirPath = DIR_APP + File.separator + "Log";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dirPath;
    }

    public static void clearTempDir() {
        File tempDir = new File(DIR_TEMP);
        if (tempDir == null) {
            return;
        }
        // listFiles returns null if the folder is missing or can't be read. Only direct children
        // are deleted, and deleting a subfolder that isn't empty fails without any error.
        File[] tempFileArr = tempDir.listFiles();
        if (tempFileArr == null || tempFileArr.length < 1) {
            return;
        }

        int len = tempFileArr.length;
        for (int i = 0; i < len; ++i) {
            tempFileArr[i].delete();
        }
    }

    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmssSSS", Locale.getDefault());
        // The quoted 'IMG' is literal text. The random suffix from 0 to 99 makes it less likely
        // that two names made in the same millisecond clash.
        return dateFormat.format(date) + "_" + (int) (Math.random() * 100) + ".jpg";
    }

    /**
     * 解压指定zip文件到 path/destPath 文件夹
     *
     * @param filePath 需要解压的zip文件的路径
     */
    public static void Unzip(String filePath, String path, String destPath) {
        try {
            FileInputStream inputStream = new FileInputStream(filePath);
            ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream));
            try {
                ZipEntry zipEntry;
                String szName = "";
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    try {
                        byte[] buffer = new byte[4096];
                        int end = -1;
                        szName = zipEntry.getName();
                        // The target folder is path + separator + destPath. mkdirs creates any
                        // missing parent folders too.
                        File file = new File(path + File.separator + destPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        File newFile = new File(file.getAbsolutePath() + File.separator + szName);
                        // 跳过会解压到目标目录之外的条目
                        if (!newFile.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                            // The separator added to the target path stops a sibling folder whose
                            // name only begins with the target's name from passing the prefix
                            // test.
                            continue;
                        }
                        // Entries in nested folders need their parent folders to exist before the
                        // file can be opened.
                        File file2 = new File(newFile.getParent());

                        if (!file2.exists()) {
                            file2.mkdirs();
                        }
                        FileOutputStream fileOutputStream = new FileOutputStream(newFile);
                        BufferedOutputStream out = new BufferedOutputStream(fileOutputStream, buffer.length);
                        // Copies in 4096-byte chunks. Here read returns -1 at the end of the
                        // current entry, not at the end of the archive.
                        while ((end = zipInputStream.read(buffer, 0, buffer.length)) != -1) {
                            out.write(buffer, 0, end);
                        }
                        out.flush();
                        out.close();

                    } catch (Exception ex) {
                        // If one entry fails, the error is logged and the loop moves on to the
                        // next entry.
                        ex.printStackTrace();
                    }
                }
            } finally {
                // Closing the zip stream also closes the buffered stream and the file stream it
                // wraps.
                zipInputStream.close();
            }
        } catch (Exception exception) {
            // An error when opening the archive is only logged. The method returns normally, so
            // the caller gets no sign that it failed.
            exception.printStackTrace();
        }
    }
}
