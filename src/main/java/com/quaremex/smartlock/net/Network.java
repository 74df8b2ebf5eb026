package com.quaremex.smartlock.net;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/** The app's single Retrofit client for the cloud server. */
public class Network {
    private static Api sApi;

    public static synchronized Api api() {
        if (sApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            sApi = new Retrofit.Builder()
                    .baseUrl(System.getProperty("smartlock.server", "http://api.example/web/"))
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return sApi;
    }

    /** Qiniu upload settings: the upload host comes from the setting smartlock.upload when it is set. */
    public static Configuration uploadConfig() {
        String host = System.getProperty("smartlock.upload");
        return host == null ? new Configuration.Builder().build()
                : new Configuration.Builder().zone(new FixedZone(new String[]{host})).useHttps(false).build();
    }

    /** True when a reply (or the code inside its data) means success. */
    public static boolean statusHandle(int code) {
        return code == 0;
    }
}
