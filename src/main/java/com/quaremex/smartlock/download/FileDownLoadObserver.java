package com.quaremex.smartlock.download;

/** Callbacks of a download, all on the main thread. */
public abstract class FileDownLoadObserver<T> {

    public abstract void onDownLoadSuccess(T t);

    public abstract void onDownLoadFail(Throwable throwable);

    /** @param progress percent done; @param total size in bytes (-1 when unknown) */
    public abstract void onProgress(int progress, long total);
}
