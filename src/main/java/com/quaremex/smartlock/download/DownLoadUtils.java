/*
 * The request and the file write run on the io scheduler. Progress is posted to the main thread
 * through a Handler. The saved File, or any thrown error, reaches the observer on the main thread.
 */
package com.quaremex.smartlock.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads a file over HTTP into a folder. */
public class DownLoadUtils {
    /**
     * One client shared by all downloads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void downloadFile(String url, String dir, String name, FileDownLoadObserver<File> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        Observable.fromCallable(() -> {
            // try-with-resources closes the response after saving. A status outside 2xx throws,
            // and the error reaches onDownLoadFail.
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
                return save(response.body(), dir, name, observer, main);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer::onDownLoadSuccess, observer::onDownLoadFail);
    }

    private static File save(ResponseBody body, String dir, String name, FileDownLoadObserver<File> observer,
                             Handler main) throws IOException {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, name);
        // This is -1 when the server sends no length, and the computed progress then stays 0.
        long total = body.contentLength();
        long done = 0;
        // Starts at -1, so the first chunk always reports.
        int shown = -1;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                // Example: total 200000 and done 8192 gives 819200/200000, which is 4 percent.
                int progress = total > 0 ? (int) (done * 100 / total) : 0;
                // Posts only when the percent changes, so there are at most 101 progress posts
                // however many chunks arrive.
                if (progress != shown) {
                    shown = progress;
                    main.post(() -> observer.onProgress(progress, total));
                }
            }
        }
        return file;
    }
}
