package com.lanrelio.xlab.youleprofessional;

import retrofit.Retrofit;

/**
 * Hands Java callers the Retrofit that Global.kt builds, so both talk to the same backend.
 */
public class RetrofitClient {
    public static Retrofit getClient() {
        return GlobalKt.getTheRetrofit();
    }
}
