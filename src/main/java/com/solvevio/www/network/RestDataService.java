package com.solvevio.www.network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The base URL is read from the system property freefood.api, and
 * answers are delivered on the main thread, where the Otto bus accepts posts.
 */
public class RestDataService {
    public <S> S createService(Class<S> service) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("freefood.api", "http://127.0.0.1:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(service);
    }
}
