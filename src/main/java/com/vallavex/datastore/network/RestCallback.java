package com.vallavex.datastore.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback that hands a successful body to sendSuccessResponse, and an error answer or
 * a failed call to sendErrorResponse with the error object it was built with.
 */
public abstract class RestCallback<S, E> implements Callback<S> {
    private final E errorObj;

    public RestCallback() {
        this(null);
    }

    public RestCallback(E errorObj) {
        this.errorObj = errorObj;
    }

    public abstract void sendSuccessResponse(@NonNull S responseObj);

    public abstract void sendErrorResponse(@Nullable E errorObj, @Nullable String reason);

    @Override
    public void onResponse(Call<S> call, Response<S> response) {
        if (response.isSuccessful() && response.body() != null) {
            sendSuccessResponse(response.body());
        } else {
            sendErrorResponse(errorObj, response.code() + " " + response.message());
        }
    }

    @Override
    public void onFailure(Call<S> call, Throwable t) {
        sendErrorResponse(errorObj, t.getMessage());
    }
}
